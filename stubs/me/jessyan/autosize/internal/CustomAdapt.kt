// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the interface a
// screen implements to give its own design size (TimerActivity).
package me.jessyan.autosize.internal

interface CustomAdapt {
    fun isBaseOnWidth(): Boolean

    fun getSizeInDp(): Float
}
