package com.zendeza.base.ext.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

/**
 * Applies the system bar insets to this view on every insets pass.
 *
 * [left], [fitTop] and [bottom] add the matching inset to the view's own padding (the padding it
 * had before the first pass, so repeated passes do not add up). With [height], a view of fixed
 * height grows by the top and bottom padding added, so its content keeps its room. [block] gets the
 * system bar insets each time, after the padding is set.
 */
fun View.setSystemInsets(
    left: Boolean = false,
    fitTop: Boolean = false,
    bottom: Boolean = false,
    height: Boolean = true,
    block: ((Insets) -> Unit)? = null
) {
    val paddingLeft0 = paddingLeft
    val paddingTop0 = paddingTop
    val paddingBottom0 = paddingBottom
    val height0 = layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val addTop = if (fitTop) insets.top else 0
        val addBottom = if (bottom) insets.bottom else 0
        view.setPadding(
            paddingLeft0 + if (left) insets.left else 0,
            paddingTop0 + addTop,
            view.paddingRight,
            paddingBottom0 + addBottom
        )
        // Only a fixed height (not MATCH_PARENT or WRAP_CONTENT) is grown.
        if (height && height0 > 0 && (addTop > 0 || addBottom > 0)) {
            view.layoutParams?.let {
                it.height = height0 + addTop + addBottom
                view.layoutParams = it
            }
        }
        block?.invoke(insets)
        windowInsets
    }
    requestInsetsWhenAttached()
}

/**
 * Makes this view a status bar spacer: its height follows the top system bar inset.
 */
fun View.setStatusBarPlaceholder() {
    setSystemInsets(height = false) {
        layoutParams?.let { lp ->
            lp.height = it.top
            layoutParams = lp
        }
    }
}

/**
 * Shows the view by growing it from 0 to its measured height.
 */
fun View.expand() {
    val parentWidth = (parent as? View)?.width ?: 0
    val widthSpec = if (parentWidth > 0) {
        View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
    } else {
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
    measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val targetHeight = measuredHeight
    val lp = layoutParams ?: return run { isVisible = true }
    lp.height = 0
    layoutParams = lp
    isVisible = true
    ValueAnimator.ofInt(0, targetHeight).apply {
        duration = ANIMATION_DURATION
        addUpdateListener {
            lp.height = it.animatedValue as Int
            layoutParams = lp
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Back to wrap content, so later content changes resize the view.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = lp
            }
        })
        start()
    }
}

/**
 * Hides the view by shrinking it to 0 height, then sets it GONE and gives back its height.
 */
fun View.collapse() {
    val lp = layoutParams ?: return run { isVisible = false }
    val originalHeight = lp.height
    ValueAnimator.ofInt(height, 0).apply {
        duration = ANIMATION_DURATION
        addUpdateListener {
            lp.height = it.animatedValue as Int
            layoutParams = lp
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isVisible = false
                lp.height = originalHeight
                layoutParams = lp
            }
        })
        start()
    }
}

private const val ANIMATION_DURATION = 200L

private fun View.requestInsetsWhenAttached() {
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}
