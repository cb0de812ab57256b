// Stand-in for Spotlight (com.takusemba.spotlight), which no registry serves: a dim layer over the
// activity's window with a hole at each target and the target's overlay on top, faded in on start
// and out on finish.
package com.takusemba.spotlight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class Spotlight private constructor(
    private val container: ViewGroup,
    private val layer: SpotlightView,
    private val targets: List<Target>,
    private val duration: Long,
    private val interpolator: TimeInterpolator,
    private val listener: OnSpotlightListener?
) {

    fun start() {
        if (layer.parent != null) return
        container.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Only the first target's overlay and listener are used, and there is no next(). Spotlight
        // instead shows its targets one at a time and moves on with next().
        targets.firstOrNull()?.overlay?.let { layer.addView(it) }
        layer.alpha = 0f
        listener?.onStarted()
        targets.firstOrNull()?.listener?.onStarted()
        ObjectAnimator.ofFloat(layer, View.ALPHA, 0f, 1f).apply {
            duration = this@Spotlight.duration
            interpolator = this@Spotlight.interpolator
        }.start()
    }

    fun finish() {
        if (layer.parent == null) return
        ObjectAnimator.ofFloat(layer, View.ALPHA, layer.alpha, 0f).apply {
            duration = this@Spotlight.duration
            interpolator = this@Spotlight.interpolator
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    layer.removeAllViews()
                    container.removeView(layer)
                    targets.firstOrNull()?.listener?.onEnded()
                    listener?.onEnded()
                }
            })
        }.start()
    }

    class Builder(private val activity: Activity) {
        private var targets: List<Target> = emptyList()
        private var backgroundColor = Color.argb(0xAA, 0, 0, 0)
        private var duration = 1000L
        private var interpolator: TimeInterpolator = DecelerateInterpolator(2f)
        private var listener: OnSpotlightListener? = null

        fun setTargets(targets: List<Target>): Builder {
            this.targets = targets
            return this
        }

        fun setBackgroundColorRes(@ColorRes colorRes: Int): Builder {
            backgroundColor = ContextCompat.getColor(activity, colorRes)
            return this
        }

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setAnimation(interpolator: TimeInterpolator): Builder {
            this.interpolator = interpolator
            return this
        }

        fun setOnSpotlightListener(listener: OnSpotlightListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): Spotlight {
            val container = activity.window.decorView as ViewGroup
            return Spotlight(container, SpotlightView(activity, backgroundColor, targets),
                targets, duration, interpolator, listener)
        }
    }

    /** Draws the dim colour with the targets' holes; it takes every touch so the screen below waits. */
    private class SpotlightView(context: Context, private val color: Int, private val targets: List<Target>) :
        FrameLayout(context) {
        private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        init {
            setWillNotDraw(false)
            setLayerType(LAYER_TYPE_SOFTWARE, null)
            isClickable = true
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawColor(color)
            val offset = IntArray(2)
            getLocationInWindow(offset)
            for (target in targets) {
                val point = android.graphics.PointF(target.anchor.x - offset[0], target.anchor.y - offset[1])
                // Every target's hole is cut at once and at full size, because the value is fixed
                // at 1. Spotlight animates each target's shape as it appears.
                target.shape.draw(canvas, point, 1f, holePaint)
            }
        }
    }
}
