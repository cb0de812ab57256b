package com.zendeza.progress.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.zendeza.progress.R
import kotlin.math.min

/**
 * 开关按钮：圆角轨道加一个圆形滑块，点击切换选中状态。
 * 继承 CompoundButton，所以 isChecked 的每次变化（点击或代码设置）都会通知 OnCheckedChangeListener，
 * 设置为相同的值则不会通知。
 */
class MySwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : CompoundButton(context, attrs) {

    /**
     * 选中时的轨道颜色，主题切换时由 ViewThemeUpdater 改写。
     */
    var backgroundColorChecked: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val backgroundColorUnchecked: Int
    private val checkedIndicatorColor: Int
    private val unCheckedIndicatorColor: Int

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySwitchButton)
        backgroundColorChecked = typedArray.getColor(
            R.styleable.MySwitchButton_msb_backgroundColorChecked,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorPrimary)
        )
        backgroundColorUnchecked = typedArray.getColor(
            R.styleable.MySwitchButton_msb_backgroundColorUnchecked,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorLine)
        )
        checkedIndicatorColor = typedArray.getColor(
            R.styleable.MySwitchButton_msb_checkedIndicatorColor,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorWhite)
        )
        unCheckedIndicatorColor = typedArray.getColor(
            R.styleable.MySwitchButton_msb_unCheckedIndicatorColor,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorWhite)
        )
        typedArray.recycle()
        // CompoundButton would otherwise draw the platform check mark.
        buttonDrawable = null
        isClickable = true
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        val width = resolveSize((DEFAULT_WIDTH_DP * density).toInt(), widthMeasureSpec)
        val height = resolveSize((DEFAULT_HEIGHT_DP * density).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val trackHeight = bottom - top
        if (right <= left || trackHeight <= 0f) return

        trackRect.set(left, top, right, bottom)
        paint.color = if (isChecked) backgroundColorChecked else backgroundColorUnchecked
        canvas.drawRoundRect(trackRect, trackHeight / 2, trackHeight / 2, paint)

        // The thumb sits at the right end when checked and at the left end otherwise.
        val radius = min(trackHeight, right - left) / 2 - trackHeight * THUMB_INSET
        val cx = if (isChecked) right - trackHeight / 2 else left + trackHeight / 2
        paint.color = if (isChecked) checkedIndicatorColor else unCheckedIndicatorColor
        canvas.drawCircle(cx, top + trackHeight / 2, radius, paint)
    }

    companion object {
        private const val DEFAULT_WIDTH_DP = 46
        private const val DEFAULT_HEIGHT_DP = 26
        private const val THUMB_INSET = 0.1f
    }
}
