// Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: a page state that LoadSir
// shows by inflating the layout that onCreateView returns.
package com.kingja.loadsir.callback

abstract class Callback {
    abstract fun onCreateView(): Int
}
