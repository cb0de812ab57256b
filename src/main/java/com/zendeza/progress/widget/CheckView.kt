/*
 * A round checkbox whose drawing follows fraction rather than isChecked. setChecked stores the new
 * state at once, then moves fraction to 0 or 1, either in one step or by a ValueAnimator that
 * redraws on each frame. A tap goes through setChecked with animation and then tells the listener,
 * which finds isChecked already flipped. Colours, duration and stroke width are read once in init,
 * and the default size comes from onMeasure.
 */
package com.zendeza.progress.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zendeza.progress.R
import kotlin.math.min

/**
 * 圆形多选框：未选中时画空心圆，选中时画实心圆和对勾。
 * 点击切换选中状态并通知 OnCheckedChangeListener；代码里调用 setChecked 只改状态，不通知。
 */
class CheckView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: CheckView, isChecked: Boolean)
    }

    /**
     * Holds the target state as soon as setChecked runs, even while the animation is still moving.
     */
    var isChecked = false
        private set

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    private val colorChecked: Int
    private val colorTick: Int
    private val colorUnchecked: Int
    private val colorUncheckedStroke: Int
    private val duration: Int
    private val strokeWidth: Float

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    private val tickPath = Path()

    /**
     * 0 = unchecked look, 1 = checked look; animated in between when setChecked is asked to.
     */
    private var fraction = 0f
    /**
     * Only the newest animation is kept; setChecked cancels it before starting another.
     */
    private var animator: ValueAnimator? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckView)
        colorChecked = typedArray.getColor(
            R.styleable.CheckView_cv_color_checked,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorPrimary)
        )
        colorTick = typedArray.getColor(
            R.styleable.CheckView_cv_color_tick,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorWhite)
        )
        colorUnchecked = typedArray.getColor(
            R.styleable.CheckView_cv_color_unchecked,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorTransparent)
        )
        colorUncheckedStroke = typedArray.getColor(
            R.styleable.CheckView_cv_color_unchecked_stroke,
            ContextCompat.getColor(context, com.zendeza.base.R.color.colorHint)
        )
        // In milliseconds; zero or less makes every change jump straight to the end look.
        duration = typedArray.getInt(R.styleable.CheckView_cv_duration, DEFAULT_DURATION)
        strokeWidth = typedArray.getDimension(
            R.styleable.CheckView_cv_stroke_width,
            DEFAULT_STROKE_WIDTH_DP * resources.displayMetrics.density
        )
        typedArray.recycle()
        strokePaint.strokeWidth = strokeWidth
        tickPaint.strokeWidth = strokeWidth
        tickPaint.color = colorTick
        // Makes the view take taps without a clickable attribute in the layout.
        isClickable = true
        setOnClickListener {
            setChecked(!isChecked, true)
            onCheckedChangeListener?.onCheckedChanged(this, isChecked)
        }
    }

    fun setChecked(checked: Boolean, animate: Boolean) {
        // cancel() leaves fraction where it stopped, so the next animation starts from there: a
        // reversal at 0.6 runs from 0.6 back to 0 over the full duration.
        animator?.cancel()
        isChecked = checked
        val target = if (checked) 1f else 0f
        if (animate && duration > 0) {
            animator = ValueAnimator.ofFloat(fraction, target).apply {
                this.duration = this@CheckView.duration.toLong()
                addUpdateListener {
                    fraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            fraction = target
            invalidate()
        }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 20 dp (60 px at density 3); resolveSize keeps an exact size from the layout and
        // takes the smaller of the two under an upper bound.
        val size = (DEFAULT_SIZE_DP * resources.displayMetrics.density).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val radius = min(contentWidth, contentHeight) / 2f - strokeWidth / 2
        if (radius <= 0f) return
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f

        // The unchecked look stays under the growing disc until fraction reaches 1.
        if (fraction < 1f) {
            fillPaint.color = colorUnchecked
            canvas.drawCircle(cx, cy, radius, fillPaint)
            strokePaint.color = colorUncheckedStroke
            canvas.drawCircle(cx, cy, radius, strokePaint)
        }
        if (fraction > 0f) {
            // The filled disc grows from the centre while the state changes.
            fillPaint.color = colorChecked
            // Adding half the stroke lets the full disc cover the outline at fraction 1.
            canvas.drawCircle(cx, cy, (radius + strokeWidth / 2) * fraction, fillPaint)
            tickPath.reset()
            // The tick's points are fractions of the radius, so the tick scales with the view.
            tickPath.moveTo(cx - radius * 0.45f, cy)
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.35f)
            tickPath.lineTo(cx + radius * 0.45f, cy - radius * 0.3f)
            // The tick fades in with the disc: alpha is 127 at fraction 0.5.
            tickPaint.alpha = (255 * fraction).toInt()
            canvas.drawPath(tickPath, tickPaint)
        }
    }

    override fun onDetachedFromWindow() {
        // end() jumps to the final look, so a recycled row never keeps a half-drawn tick.
        animator?.end()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DEFAULT_DURATION = 200
        private const val DEFAULT_SIZE_DP = 20
        private const val DEFAULT_STROKE_WIDTH_DP = 1.5f
    }
}
