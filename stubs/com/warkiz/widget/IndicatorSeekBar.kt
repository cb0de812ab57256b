// Stand-in for IndicatorSeekBar (com.warkiz.widget), which no registry serves: a plain seek bar
// from min to max in whole steps (the focus-time dialog picks minutes with it). It draws a track,
// the filled part and a thumb; dragging or tapping sets the value, and onSeekChangeListener hears
// every change (fromUser tells a touch from setProgress).
package com.warkiz.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.roundToInt

class IndicatorSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var min = 0f
        set(value) {
            field = value
            setProgressInternal(progressValue, false)
        }
    var max = 100f
        set(value) {
            field = value
            setProgressInternal(progressValue, false)
        }

    var onSeekChangeListener: OnSeekChangeListener? = null

    private var progressValue = 0f

    val progress: Int
        get() = progressValue.roundToInt()

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x3D, 0x7E, 0xFF) }

    fun setProgress(progress: Float) {
        setProgressInternal(progress, false)
    }

    private fun setProgressInternal(value: Float, fromUser: Boolean) {
        // Progress is always rounded to a whole number within min to max; for example, 37.6
        // becomes 38. The library can keep float progress when asked to.
        val clamped = value.coerceIn(min, maxOf(min, max)).roundToInt().toFloat()
        val changed = clamped != progressValue
        progressValue = clamped
        invalidate()
        if (changed || fromUser) {
            onSeekChangeListener?.onSeeking(SeekParams(this, progress, fromUser))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                parent?.requestDisallowInterceptTouchEvent(event.action != MotionEvent.ACTION_UP)
                val usable = (width - paddingLeft - paddingRight).coerceAtLeast(1)
                val fraction = ((event.x - paddingLeft) / usable).coerceIn(0f, 1f)
                setProgressInternal(min + fraction * (max - min), true)
                if (event.action == MotionEvent.ACTION_UP) performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val cy = height / 2f
        val trackHeight = height / 8f
        canvas.drawRect(left, cy - trackHeight / 2, right, cy + trackHeight / 2, trackPaint)
        val fraction = if (max > min) (progressValue - min) / (max - min) else 0f
        val x = left + (right - left) * fraction
        canvas.drawRect(left, cy - trackHeight / 2, x, cy + trackHeight / 2, fillPaint)
        canvas.drawCircle(x, cy, height / 4f, fillPaint)
    }

    class SeekParams(val seekBar: IndicatorSeekBar, val progress: Int, val fromUser: Boolean)

    /**
     * Only onSeeking exists here. The library's listener also has onStartTrackingTouch and
     * onStopTrackingTouch.
     */
    interface OnSeekChangeListener {
        fun onSeeking(seekParams: SeekParams)
    }
}
