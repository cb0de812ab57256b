/*
 * Shows a dialog fragment, falling back to a state-loss-allowed add when show throws
 * IllegalStateException.
 */
package com.zendeza.base.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showSafe(fragmentManager: FragmentManager, tag: String?) {
    try {
        show(fragmentManager, tag)
    } catch (e: IllegalStateException) {
        //防止show过程中被回收等导致运行时崩溃
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
