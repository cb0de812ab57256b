// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: the configuration
// object ViewBindingActivity reaches to turn the adaptation off on tablets.
package me.jessyan.autosize

import android.app.Activity

class AutoSizeConfig private constructor() {

    /** True once stop has been called: screens keep the system density. */
    var isStop = false
        private set

    fun stop(activity: Activity) {
        isStop = true
    }

    companion object {
        private val INSTANCE = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = INSTANCE
    }
}
