/*
 * A ring gauge: the back ring always closes, and the front arc shows the share of currentValues in
 * maxValues. Colours, inset and stroke width come from styled attributes once in init. maxValues
 * and setCurrentValues only store a value and invalidate, and onDraw works out the ring's size
 * again on every draw from the view's current bounds.
 */
package com.zendeza.progress.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zendeza.progress.R
import kotlin.math.min

/**
 * 圆环进度：底色画满一圈，前景从 12 点方向顺时针画出 currentValues / maxValues 的部分。
 */
class ArcProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 满圈对应的数值。小于等于 0 时不画前景。
     */
    var maxValues = 100f
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Changed only through setCurrentValues; zero or below draws no front arc.
     */
    private var currentValues = 0f

    private val backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val frontPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val padding: Float
    /**
     * Reused by every onDraw instead of being allocated per frame.
     */
    private val oval = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressView)
        backPaint.color = typedArray.getColor(
            R.styleable.ArcProgressView_apv_back_color,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorLine)
        )
        frontPaint.color = typedArray.getColor(
            R.styleable.ArcProgressView_apv_front_color,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorPrimary)
        )
        padding = typedArray.getDimension(R.styleable.ArcProgressView_apv_padding, 0f)
        // The 3 dp default becomes pixels here: 6 px at density 2.
        val roundWidth = typedArray.getDimension(
            R.styleable.ArcProgressView_apv_roundWidth,
            DEFAULT_ROUND_WIDTH_DP * resources.displayMetrics.density
        )
        typedArray.recycle()
        backPaint.strokeWidth = roundWidth
        frontPaint.strokeWidth = roundWidth
    }

    /**
     * 设置当前值和前景颜色。
     */
    fun setCurrentValues(values: Float, color: Int) {
        currentValues = values
        frontPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = backPaint.strokeWidth
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        // Half the stroke is taken off so the stroke stays inside the view: a 100 px square view
        // with no padding and a 6 px stroke gets radius 47.
        val radius = size / 2f - padding - stroke / 2
        if (radius <= 0f) return
        val cx = paddingLeft + (width - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, 0f, 360f, false, backPaint)
        if (maxValues > 0f && currentValues > 0f) {
            // Values past the maximum draw a full ring.
            val sweep = 360f * min(currentValues / maxValues, 1f)
            // Canvas angles run clockwise from 3 o'clock, so -90 starts at 12; a value of 30 out
            // of 100 sweeps 108 degrees.
            canvas.drawArc(oval, -90f, sweep, false, frontPaint)
        }
    }

    companion object {
        private const val DEFAULT_ROUND_WIDTH_DP = 3
    }
}
