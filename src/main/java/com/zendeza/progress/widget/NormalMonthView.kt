/*
 * Draws each day cell of a haibin CalendarView month grid: a filled circle behind the selected
 * day, a small dot under days with schemes, and the day number over its lunar text. onPreviewHook
 * derives the circle radius and the selected text size from the cell size, and the three draw
 * hooks read them. updateDarkModeColors recolors the shared paints and asks for a redraw.
 */
package com.zendeza.progress.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.blankj.utilcode.util.SizeUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.zendeza.base.R
import kotlin.math.min

/**
 * 普通月视图：每格画日期和农历，选中日画主题色圆底，有事项的日期在下方画一个小圆点。
 */
class NormalMonthView(context: Context) : MonthView(context) {

    private val mSelectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mSchemePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mSelectedTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mRadius = 0f
    private val mSchemeRadius = SizeUtils.dp2px(2f).toFloat()

    init {
        mSelectedPaint.style = Paint.Style.FILL
        mSchemePaint.style = Paint.Style.FILL
        mSelectedTextPaint.textAlign = Paint.Align.CENTER
        mSelectedTextPaint.color = context.getColor(R.color.colorWhite)
        applyThemeColor(context.getColor(R.color.colorPrimary))
    }

    override fun onPreviewHook() {
        // Two fifths of the shorter cell side: a 100 by 80 px cell gives 80 / 5 * 2 = 32 px, so
        // the circle spans 64 of the 80 px height.
        mRadius = min(mItemWidth, mItemHeight) / 5f * 2
        // Matched to the current-month day text so the white selected number is the same size as
        // its neighbours.
        mSelectedTextPaint.textSize = mCurMonthTextPaint.textSize
    }

    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, mRadius, mSelectedPaint)
        return true
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        // The dot sits just below the selection circle, so it shows on selected days too.
        canvas.drawCircle(
            x + mItemWidth / 2f,
            y + mItemHeight / 2f + mRadius + mSchemeRadius * 2,
            mSchemeRadius,
            mSchemePaint
        )
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val cx = x + mItemWidth / 2f
        val dayBaseline = y + mItemHeight / 2f
        // The order sets priority: selection outranks today, which outranks the month the day
        // belongs to.
        val dayPaint = when {
            isSelected -> mSelectedTextPaint
            calendar.isCurrentDay -> mCurDayTextPaint
            calendar.isCurrentMonth -> mCurMonthTextPaint
            else -> mOtherMonthTextPaint
        }
        canvas.drawText(calendar.day.toString(), cx, dayBaseline, dayPaint)
        val lunarPaint = if (hasScheme) mSchemeLunarTextPaint else mCurMonthLunarTextPaint
        // The lunar baseline sits one lunar text size plus 1 dp below the day baseline; a missing
        // lunar string draws nothing.
        canvas.drawText(calendar.lunar ?: "", cx, dayBaseline + lunarPaint.textSize + SizeUtils.dp2px(1f), lunarPaint)
    }

    /**
     * 主题色或夜间模式变化时更新选中圆底和事项圆点的颜色。
     * @param themeColor 用户主题色，为 0 时保持当前颜色
     */
    fun updateDarkModeColors(themeColor: Int) {
        if (themeColor != 0) {
            applyThemeColor(themeColor)
        }
        mSelectedTextPaint.color = context.getColor(R.color.colorWhite)
        invalidate()
    }

    private fun applyThemeColor(themeColor: Int) {
        mSelectedPaint.color = themeColor
        mSchemePaint.color = themeColor
    }
}
