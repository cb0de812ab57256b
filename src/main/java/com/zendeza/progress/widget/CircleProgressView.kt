/*
 * A countdown dial: a fixed base arc, a progress arc whose share of sweepAngle follows progress
 * over maxProgress, and a centred label. The label is free text from setLabText, but
 * setCountDownTime remembers its seconds so resetProgress can show the full time again. Each
 * setter only stores a value and invalidates, and onDraw rebuilds the geometry from the current
 * bounds on every pass.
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
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * 专注倒计时的圆形进度：底环、按 progress / max 画出的进度弧，以及中间的时间文字。
 * 点击由外部的 setOnClickListener 处理（选择专注时长）。
 */
class CircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * 当前进度，范围 0 到 max（默认 100）。
     */
    var progress = 0f
        set(value) {
            // Clamped to 0..maxProgress: 150 with the default maximum draws as 100.
            field = value.coerceIn(0f, maxProgress)
            invalidate()
        }

    private val maxProgress: Float
    private val startAngle: Float
    private val sweepAngle: Float
    private val circlePadding: Float
    private val showLabel: Boolean
    /**
     * Replaced by setLabText, so it is a var, unlike the other styled values.
     */
    private var labelText: String

    /**
     * 倒计时总时长（秒），resetProgress 时文字回到这个时长。
     */
    private var countDownTime = 0L

    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()

    init {
        val density = resources.displayMetrics.density
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView)
        maxProgress = typedArray.getInt(R.styleable.CircleProgressView_cpvMax, DEFAULT_MAX).toFloat()
        // Canvas angles run clockwise from 3 o'clock, so the default of 270 starts the arc at 12.
        startAngle = typedArray.getFloat(R.styleable.CircleProgressView_cpvStartAngle, DEFAULT_START_ANGLE)
        sweepAngle = typedArray.getFloat(R.styleable.CircleProgressView_cpvSweepAngle, DEFAULT_SWEEP_ANGLE)
        circlePadding = typedArray.getDimension(R.styleable.CircleProgressView_cpvCirclePadding, 0f)
        showLabel = typedArray.getBoolean(R.styleable.CircleProgressView_cpvShowLabel, true)
        labelText = typedArray.getString(R.styleable.CircleProgressView_cpvLabelText) ?: ""
        normalPaint.color = typedArray.getColor(
            R.styleable.CircleProgressView_cpvNormalColor,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorLine)
        )
        progressPaint.color = typedArray.getColor(
            R.styleable.CircleProgressView_cpvProgressColor,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorPrimary)
        )
        normalPaint.strokeWidth = typedArray.getDimension(
            R.styleable.CircleProgressView_cpvStrokeWidth, DEFAULT_STROKE_WIDTH_DP * density
        )
        // Without its own attribute, the progress arc takes the base ring's width.
        progressPaint.strokeWidth = typedArray.getDimension(
            R.styleable.CircleProgressView_cpvProgressStrokeWidth, normalPaint.strokeWidth
        )
        if (typedArray.getBoolean(R.styleable.CircleProgressView_cpvCapRound, true)) {
            progressPaint.strokeCap = Paint.Cap.ROUND
        }
        labelPaint.color = typedArray.getColor(
            R.styleable.CircleProgressView_cpvLabelTextColor,
            ContextCompat.getColor(context, com.zendeza.base.R.color.c_text)
        )
        labelPaint.textSize = typedArray.getDimension(
            R.styleable.CircleProgressView_cpvLabelTextSize, DEFAULT_LABEL_TEXT_SIZE_SP * resources.displayMetrics.scaledDensity
        )
        // Comes after maxProgress is read, as the setter clamps against it and redraws.
        progress = typedArray.getFloat(R.styleable.CircleProgressView_cpvProgress, 0f)
        typedArray.recycle()
    }

    /**
     * 设置倒计时总时长（秒）并显示为 "MM : SS"，例如 1500 显示 "25 : 00"。
     */
    fun setCountDownTime(seconds: Long) {
        countDownTime = seconds
        setLabText(formatTime(seconds))
    }

    /**
     * Replaces the label as given, so a caller can show text other than a time until the next
     * setCountDownTime or resetProgress.
     */
    fun setLabText(text: String) {
        labelText = text
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    /**
     * 进度归零，文字回到倒计时总时长。
     */
    fun resetProgress() {
        progress = 0f
        // Before any setCountDownTime this shows "00 : 00", as countDownTime starts at 0.
        setLabText(formatTime(countDownTime))
    }

    override fun onDraw(canvas: Canvas) {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // The wider of the two strokes sets the inset, so neither ring is clipped at the edge.
        val stroke = max(normalPaint.strokeWidth, progressPaint.strokeWidth)
        val radius = min(contentWidth, contentHeight) / 2f - circlePadding - stroke / 2
        if (radius <= 0f) return
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(oval, startAngle, sweepAngle, false, normalPaint)
        if (maxProgress > 0f && progress > 0f) {
            // With the default 360 degree sweep, progress 25 of 100 draws a 90 degree arc from
            // startAngle.
            canvas.drawArc(oval, startAngle, sweepAngle * progress / maxProgress, false, progressPaint)
        }
        if (showLabel && labelText.isNotEmpty()) {
            // ascent is negative and descent positive, so an ascent of -40 and a descent of 10 put
            // the baseline 15 px below cy.
            val metrics = labelPaint.fontMetrics
            // Centres the text block vertically on cy.
            val baseline = cy - (metrics.ascent + metrics.descent) / 2
            canvas.drawText(labelText, cx, baseline, labelPaint)
        }
    }

    companion object {
        private const val DEFAULT_MAX = 100
        private const val DEFAULT_START_ANGLE = 270f
        private const val DEFAULT_SWEEP_ANGLE = 360f
        private const val DEFAULT_STROKE_WIDTH_DP = 8
        private const val DEFAULT_LABEL_TEXT_SIZE_SP = 36

        private fun formatTime(seconds: Long): String {
            // Minutes are not wrapped into hours: 3661 seconds shows as "61 : 01".
            return String.format(Locale.getDefault(), "%02d : %02d", seconds / 60, seconds % 60)
        }
    }
}
