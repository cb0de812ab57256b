/*
 * Draws one calendar year as a grid of rounded cells, one column per week and one row per weekday
 * with Sunday on top, and reports a tapped cell's Day to the OnClickListener. buildDays fills days
 * with one Day per date of the year. setData and clearData change a day's colour, and onDraw reads
 * those colours, places each cell and stores the cell's bounds back into its Day, which
 * onTouchEvent then hit-tests. hitColors only feed the legend under the grid, while the cells take
 * the colour passed to setData. setYear rebuilds the list and drops all data, so data for the new
 * year has to be set after it.
 */
package com.zendeza.contributionview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zendeza.contributionview.bean.Day
import java.util.Calendar
import kotlin.math.max

/**
 * 一年的打卡热力图：每列一周（周日在上），每格一天。没有数据的日子用默认色，有数据的日子用 setData
 * 给出的颜色；点一格把那一天交给 OnClickListener。
 */
class ContributionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The year shown; setData ignores any other year.
     */
    private var year = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * One entry per date in calendar order; a day's index plus the first day's weekday gives its
     * column.
     */
    private val days = ArrayList<Day>()
    /**
     * Opaque light grey as ARGB, used for days without data until setDefaultHitColor replaces it.
     */
    private var defaultColor = 0xffeeeeee.toInt()
    private var hitColors: List<Int> = emptyList()
    private var onClickListener: ContributionView.OnClickListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 9f * resources.displayMetrics.density
    }
    private val rect = RectF()
    private val gap = 2f * resources.displayMetrics.density

    init {
        buildDays()
    }

    fun setYear(year: Int) {
        this.year = year
        buildDays()
        // A new year can change the column count (53, or 54 for a leap year starting on a
        // Saturday), so layout is redone as well as the drawing.
        requestLayout()
        invalidate()
    }

    /** Colour resource for days without data. */
    fun setDefaultHitColor(colorRes: Int) {
        defaultColor = ContextCompat.getColor(context, colorRes)
        // Only days whose contribution is still 0 take the new colour; days set through setData
        // keep theirs.
        days.forEach { if (it.contribution == 0f) it.colour = defaultColor }
        invalidate()
    }

    /** Colour resources of the legend, from little to much. */
    fun setHitColors(colorRes: List<Int>) {
        hitColors = colorRes.map { ContextCompat.getColor(context, it) }
        invalidate()
    }

    fun setOnClickListener(listener: ContributionView.OnClickListener) {
        onClickListener = listener
    }

    /** Resets every day of the year to no data. */
    fun clearData() {
        days.forEach {
            it.contribution = 0f
            it.colour = defaultColor
        }
        invalidate()
    }

    /** Sets one day's amount and colour; days of other years are ignored. */
    fun setData(year: Int, month: Int, day: Int, contribution: Number, colour: Int) {
        if (year != this.year) return
        // month is 1-based and day is the day of the month, as buildDays stores them; a date not
        // in the list, such as month 13, is ignored.
        val target = days.firstOrNull { it.month == month && it.date == day } ?: return
        target.contribution = contribution.toFloat()
        target.colour = colour
        invalidate()
    }

    /**
     * The colour [colorRes] with an alpha that grows with [value] against [maxValue]: at least a
     * fifth, full at the maximum; no alpha at all when there is nothing.
     */
    fun getColorWithAlpha(context: Context, colorRes: Int, maxValue: Number, value: Number): Int {
        val base = ContextCompat.getColor(context, colorRes)
        val maxF = maxValue.toFloat()
        val v = value.toFloat()
        // Example: maxValue 10 and value 5 give ratio 0.2 + 0.8 × 0.5 = 0.6, so alpha 153; value
        // 10 gives 255; value 0 gives defaultColor.
        if (maxF <= 0f || v <= 0f) return defaultColor
        val ratio = (0.2f + 0.8f * (v / maxF)).coerceIn(0.2f, 1f)
        return Color.argb((ratio * 255).toInt(), Color.red(base), Color.green(base), Color.blue(base))
    }

    private fun buildDays() {
        days.clear()
        val calendar = Calendar.getInstance()
        // clear() drops all fields first, so the loop starts at January 1 with no leftover time.
        // DAY_OF_WEEK - 1 below maps Sunday to 0 and Saturday to 6, which is the row.
        calendar.clear()
        calendar.set(year, Calendar.JANUARY, 1)
        var week = 0
        // The loop ends once adding a day rolls into the next year, leaving 365 or 366 entries.
        while (calendar.get(Calendar.YEAR) == year) {
            val d = Day()
            d.year = year
            d.month = calendar.get(Calendar.MONTH) + 1
            d.date = calendar.get(Calendar.DAY_OF_MONTH)
            d.week = calendar.get(Calendar.DAY_OF_WEEK) - 1
            d.colour = defaultColor
            days.add(d)
            if (d.week == 6) week++
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    /**
     * Cells before January 1 in the first column count as padding: a 365-day year starting on a
     * Saturday (offset 6) gives (365 + 6 + 6) / 7 = 53 columns, and a 366-day one gives 54.
     */
    private fun columnCount(): Int = (days.firstOrNull()?.week ?: 0).let { (days.size + it + 6) / 7 }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Cells are square; the height holds seven rows plus two text heights for the legend row
        // and the year label.
        val cell = width.toFloat() / columnCount()
        val height = (cell * 7 + textPaint.textSize * 2).toInt()
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (days.isEmpty()) return
        val cell = width.toFloat() / columnCount()
        val offset = days.first().week
        days.forEachIndexed { index, day ->
            val column = (index + offset) / 7
            val row = day.week
            // The bounds are kept on the Day for onTouchEvent's hit test; gap is cut from the
            // right and bottom of each cell.
            day.startX = column * cell
            day.startY = row * cell
            day.endX = day.startX + cell - gap
            day.endY = day.startY + cell - gap
            paint.color = day.colour
            rect.set(day.startX, day.startY, day.endX, day.endY)
            canvas.drawRoundRect(rect, gap, gap, paint)
        }
        // The legend: the hit colours from little to much under the grid.
        val legendTop = cell * 7 + gap
        // The legend is right-aligned: x starts one cell width per colour in from the right edge.
        var x = width - hitColors.size * cell
        hitColors.forEach {
            paint.color = it
            rect.set(x, legendTop, x + cell - gap, legendTop + cell - gap)
            canvas.drawRoundRect(rect, gap, gap, paint)
            x += cell
        }
        // The year sits at the left edge, with its baseline at the bottom of the legend cells or
        // one text size down, whichever is lower.
        canvas.drawText(year.toString(), 0f, legendTop + max(textPaint.textSize, cell - gap), textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Accepting ACTION_DOWN is what lets the view receive the later ACTION_UP.
        if (event.action == MotionEvent.ACTION_DOWN) return true
        if (event.action == MotionEvent.ACTION_UP) {
            // Uses the bounds from the last onDraw; a tap in a gap or outside the grid finds no
            // day, and then only performClick runs.
            val day = days.firstOrNull {
                event.x >= it.startX && event.x <= it.endX && event.y >= it.startY && event.y <= it.endY
            }
            if (day != null) {
                onClickListener?.onClick(day)
            }
            performClick()
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    interface OnClickListener {
        fun onClick(day: Day)
    }
}
