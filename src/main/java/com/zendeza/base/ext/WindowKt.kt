/*
 * Adjusts the window's system bars: light-appearance flags, and a colored view drawn over the
 * navigation bar area. That view is created once, kept as a tag on the decor view and reused,
 * while the decor view's first child gets a bottom margin equal to its height so content stays
 * above it.
 */
package com.zendeza.base.ext

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import com.zendeza.base.R
import com.zendeza.base.ext.util.getDp
import com.zendeza.base.ext.view.setSystemInsets

fun Window.setDarkMode(
    isStatusBarDark: Boolean, isNavigationBarDark: Boolean = isStatusBarDark
) {
    WindowInsetsControllerCompat(this, this.decorView).apply {
        // True requests light-appearance bars, which draw dark icons; the navigation bar follows
        // the status bar unless set separately.
        this.isAppearanceLightStatusBars = isStatusBarDark
        this.isAppearanceLightNavigationBars = isNavigationBarDark
    }
}

@SuppressLint("NewApi")
fun Window.setNavigationBarColorInt(@ColorInt color: Int = sApplication.resources.getColor(R.color.c_white)) {
    val viewGroup = decorView as? ViewGroup ?: return
    // Read from the tag so repeated calls reuse the earlier bar instead of adding another view.
    var fakeNavBar = viewGroup.getTag(R.id.baseNavBar) as? View
    val rootView = viewGroup.getChildAt(0)
    when (color) {
        Color.TRANSPARENT -> {
            fakeNavBar?.setBackgroundColor(color)
            fakeNavBar?.isVisible = false
            // Transparent hides the bar and gives the content its full height back.
            rootView?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 0
            }
        }
        else -> {
            // insets are only registered when the fake bar is created here
            val isNewNavBar = fakeNavBar == null
            if (fakeNavBar == null) {
                fakeNavBar = View(context).apply {
                    id = R.id.baseNavBar
                    viewGroup.setTag(R.id.baseNavBar, this)
                    viewGroup.addView(
                        this, FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 44.getDp(),
                            Gravity.BOTTOM
                        )
                    )
                }
            }
            fakeNavBar?.setBackgroundColor(color)
            fakeNavBar?.isVisible = true
            if (isNewNavBar) {
                // Example: a bottom inset of 48 px makes the bar 48 px tall and, while it is
                // visible, lifts the content by 48 px; 44 dp is only the starting height.
                rootView?.setSystemInsets {
                    fakeNavBar?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        height = it.bottom
                    }
                    if (fakeNavBar?.isVisible == true) {
                        rootView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = it.bottom
                        }
                    }
                }
            } else {
                rootView?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Reuses the height set by the insets callback, e.g. restoring a 48 px margin
                    // after a transparent call zeroed it.
                    bottomMargin = fakeNavBar?.layoutParams?.height ?: 0
                }
            }

        }
    }
}
