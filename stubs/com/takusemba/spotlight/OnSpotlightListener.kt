// Stand-in for Spotlight (com.takusemba.spotlight), which no registry serves: told when the
// spotlight starts and when it ends.
package com.takusemba.spotlight

interface OnSpotlightListener {
    fun onStarted()

    fun onEnded()
}
