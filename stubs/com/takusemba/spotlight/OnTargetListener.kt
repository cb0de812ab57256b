// Stand-in for Spotlight (com.takusemba.spotlight), which no registry serves: told when a target
// is shown and when it goes.
package com.takusemba.spotlight

interface OnTargetListener {
    fun onStarted()

    fun onEnded()
}
