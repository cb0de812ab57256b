package com.zendeza.progress.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.zendeza.base.R
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import kotlin.math.min

/**
 * filename     : FullMonthView
 * description  : 月视图实现，显示农历、节气和待办事项
 */
class FullMonthView(context: Context) : MonthView(context) {
    /**
     * Set in onPreviewHook with integer math, so a 100 by 80 cell gives 80 / 10 * 4 = 32.
     */
    private var mRadius = 0

    /**
     * Paints the label text; onDrawText and onDrawScheme each set its colour before drawing with
     * it.
     */
    private val mTextPaint = Paint()
    /**
     * Its size is copied from the lunar paint in onPreviewHook, and its colour is the theme
     * colour.
     */
    private val mSolarTermTextPaint = Paint()

    private val mPointPaint = Paint()
    private val mCurrentDayPaint = Paint()

    /**
     * 自定义事件标记的画笔
     */
    private val mSchemeBasicPaint = Paint()
    private val mRectPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Returns the lighter colour used for checked labels; any rank outside 0 to 3 falls back to
     * blue.
     */
    private fun getCheckColorByRank(rank: Int): Int {
        return when (rank) {
            1 -> ContextCompat.getColor(context, R.color.theme_blue50)
            2 -> ContextCompat.getColor(context, R.color.theme_yellow50)
            3 -> ContextCompat.getColor(context, R.color.theme_red50)
            0 -> ContextCompat.getColor(context, R.color.theme_grey50)
            else -> ContextCompat.getColor(context, R.color.theme_blue50)
        }
    }

    /**
     * Returns the full-strength colour for unchecked labels, using the same rank mapping and blue
     * fallback.
     */
    private fun getColorByRank(rank: Int): Int {
        return when (rank) {
            1 -> ContextCompat.getColor(context, R.color.theme_blue)
            2 -> ContextCompat.getColor(context, R.color.theme_yellow)
            3 -> ContextCompat.getColor(context, R.color.theme_red)
            0 -> ContextCompat.getColor(context, R.color.theme_grey)
            else -> ContextCompat.getColor(context, R.color.theme_blue)
        }
    }

    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        val curMonthTextFontMetrics = mCurMonthTextPaint.fontMetrics
        val solarTermTextFontMetrics = mSolarTermTextPaint.fontMetrics
        val curMonthHeight = curMonthTextFontMetrics.bottom - curMonthTextFontMetrics.top
        val solarTermHeight = solarTermTextFontMetrics.bottom - solarTermTextFontMetrics.top

        val textFontMetrics = mTextPaint.fontMetrics
        // Uses the same baseline formula as onDrawText, so the labels line up under the text rows.
        val currentY = textFontMetrics.descent + (textFontMetrics.bottom - textFontMetrics.top) / 2
        val itemHeight = textFontMetrics.bottom - textFontMetrics.top

        // 绘制最多四条待办标签
        val schemes: MutableList<Calendar.Scheme> = calendar.schemes ?: return
        if (schemes.size == 0) {
            return
        }

        val schemeList = mutableListOf<ToDoEntity>()
        schemes.forEach {
            val toDoEntity = Gson().fromJson(it.scheme, ToDoEntity::class.java)
            schemeList.add(toDoEntity)
        }

        // 排序
        val sortedList = schemeList.sortedWith(
            compareBy(
                { it.isChecked },
                { it.sortIndex },
                { -it.rank },
                { -it.createDate }
            )
        )

        // Rounds to pixels, so at density 2.0 this is 3 * 2 + 0.5 = 6.5, truncated to 6.
        val padding = dipToPx(context, 3f)
        // This is the baseline of the first label: the cell top, plus the day-number and lunar row
        // heights, plus the baseline offset, plus padding.
        var drawHeight = y.toFloat() + curMonthHeight + solarTermHeight + currentY + padding
        // The list is sorted with unchecked items (isChecked 0) first, then by ascending
        // sortIndex, then higher rank first, then newer createDate first. Only indices 0 to 3 are
        // drawn.
        sortedList.forEachIndexed { idx, schemeItem ->
            if (idx <= 3) {
                // Titles longer than five characters are cut to their first five, so "Buy
                // groceries" becomes "Buy g".
                val text = if (schemeItem.title.length > 5) schemeItem.title.substring(0, 5) else schemeItem.title

                val textBound = Rect()
                // Text bounds are measured from the baseline, so textBound.top is negative and
                // rectTop ends up padding pixels above the top of the glyphs.
                mTextPaint.getTextBounds(text, 0, text.length, textBound)

                val bgPaint = Paint()
                val rectLeft = x + (padding / 2).toFloat()
                val rectTop = drawHeight + textBound.top - padding
                // padding / 2 uses integer division, so with padding 6 the left edge is x + 3 and
                // the right edge is x + mItemWidth.
                val rectRight = rectLeft + mItemWidth - padding / 2
                // The label's height is the glyph height plus padding above and below.
                val rectBottom = rectTop + textBound.height() + padding + padding
                // Checked items get the lighter rank colour and unchecked items the full one; the
                // text is white in both cases.
                if (schemeItem.isChecked == 1) {
                    bgPaint.color = getCheckColorByRank(schemeItem.rank)

                    canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, 10f, 10f, bgPaint)

                    mTextPaint.color = ContextCompat.getColor(context, R.color.colorWhite)
                    // mTextPaint has no alignment set, so the text starts at its default left
                    // alignment, one padding in from the cell edge.
                    canvas.drawText(text, (x + padding).toFloat(), drawHeight, mTextPaint)

                    val checkTaskPaint = Paint()
                    checkTaskPaint.color = ContextCompat.getColor(context, R.color.colorWhite)
                    checkTaskPaint.style = Paint.Style.STROKE // 设置为描边模式
                    checkTaskPaint.strokeWidth = 4f // 设置描边宽度


                } else {
                    bgPaint.color = getColorByRank(schemeItem.rank)

                    canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, 10f, 10f, bgPaint)

                    mTextPaint.color = ContextCompat.getColor(context, R.color.colorWhite)
                    canvas.drawText(text, (x + padding).toFloat(), drawHeight, mTextPaint)
                }
                // Each step is the font's full line height plus two paddings, not the measured
                // glyph height, so the spacing stays the same whatever the title.
                drawHeight += itemHeight + padding + padding
            }
        }
    }

    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        val curMonthTextFontMetrics = mCurMonthTextPaint.fontMetrics
        // Adding this offset to y gives the baseline of the day number within the cell.
        val curMonthTextBaseLineY = curMonthTextFontMetrics.descent + (curMonthTextFontMetrics.bottom - curMonthTextFontMetrics.top) / 2

        val solarTermTextFontMetrics = mSolarTermTextPaint.fontMetrics
        val solarTermTextBaseLineY = solarTermTextFontMetrics.descent + (solarTermTextFontMetrics.bottom - solarTermTextFontMetrics.top) / 2

        // The lunar line is pushed down by one day-number row height.
        val textHeight = curMonthTextFontMetrics.bottom - curMonthTextFontMetrics.top

        canvas.drawRect(
            x.toFloat(), y.toFloat(), (x + mItemWidth + 0).toFloat(), y.toFloat() + 0, mRectPaint
        )

        val cx = x + mItemWidth / 2

        if (hasScheme) {
            // 修改颜色
            mTextPaint.color = calendar.schemeColor

            // The paint depends on the day: today's paint, the current-month paint, or the
            // other-month paint, checked in that order.
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), (curMonthTextBaseLineY + y),
                if (calendar.isCurrentDay) mCurDayTextPaint
                else if (calendar.isCurrentMonth)
                    mCurMonthTextPaint
                else
                    mOtherMonthTextPaint
            )

            // A day with a solar term uses the themed solar-term paint; otherwise the lunar paint
            // from the base class is used.
            canvas.drawText(
                calendar.lunar, cx.toFloat(),
                (solarTermTextBaseLineY + y + textHeight),
                if (!TextUtils.isEmpty(calendar.solarTerm)) mSolarTermTextPaint else mSchemeLunarTextPaint
            )
        } else {
            canvas.drawText(
                calendar.day.toString(), cx.toFloat(), (curMonthTextBaseLineY + y),
                if (calendar.isCurrentDay) mCurDayTextPaint
                else if (calendar.isCurrentMonth)
                    mCurMonthTextPaint
                else
                    mOtherMonthTextPaint
            )

            canvas.drawText(
                calendar.lunar, cx.toFloat(),
                (solarTermTextBaseLineY + y + textHeight),
                if (!TextUtils.isEmpty(calendar.solarTerm)) mSolarTermTextPaint else mSchemeLunarTextPaint
            )
        }

    }


    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        return true  // 不绘制选中样式
    }


    override fun onPreviewHook() {
        mSolarTermTextPaint.textSize = mCurMonthLunarTextPaint.textSize

        mRadius = min(mItemWidth, mItemHeight) / 10 * 4
    }


    init {
        // Label text is 8dp, rounded to whole pixels.
        mTextPaint.textSize = dipToPx(context, 8f).toFloat()

        mTextPaint.isAntiAlias = true
        mTextPaint.isFakeBoldText = true

        mSolarTermTextPaint.isAntiAlias = true
        mSolarTermTextPaint.textAlign = Paint.Align.CENTER
        // This is the initial solar-term colour; updateDarkModeColors replaces it with the
        // effective theme colour.
        mSolarTermTextPaint.color = context.getColor(R.color.colorPrimary)

        mCurrentDayPaint.color = context.getColor(R.color.colorBackground)
        mCurrentDayPaint.isAntiAlias = true
        mCurrentDayPaint.style = Paint.Style.FILL

        mPointPaint.isAntiAlias = true
        mPointPaint.style = Paint.Style.FILL
        mPointPaint.textAlign = Paint.Align.CENTER
        mPointPaint.color = Color.RED

        mRectPaint.style = Paint.Style.STROKE
        // The 0.3dp stroke rounds to whole pixels: at density 3, 0.9 + 0.5 gives 1 pixel, and at
        // density 1 it gives 0, which Android draws as a hairline.
        mRectPaint.strokeWidth = dipToPx(context, 0.3f).toFloat()
        mRectPaint.color = context.getColor(R.color.colorLine)
    }

    /**
     * 根据夜间模式和用户主题色更新颜色
     * @param themeColor 用户主题色，如果为0则使用应用当前实际使用的主题色
     */
    fun updateDarkModeColors(themeColor: Int) {
        if (context == null) return

        val darkModeUtils = DarkModeUtils.getInstance(context)
        val isDarkMode = when (darkModeUtils.darkMode) {
            DarkMode.MODE_FOLLOW_SYSTEM -> {
                val currentNightMode = context.resources.configuration.uiMode
                false
            }

            else -> false
        }

        // 更新背景色
        mCurrentDayPaint.color = context.getColor(R.color.colorBackground)

        // 确定要使用的主题色：如果传入的为默认值，则使用当前应用使用的主题色
        val effectiveThemeColor = if (themeColor == 0) {
            // 使用ViewThemeUpdater中的当前主题色
            ViewThemeUpdater.getCurrentThemeColor()
        } else {
            // Any non-zero colour is used as given. Zero, which is also fully transparent black,
            // always means using ViewThemeUpdater's current colour instead.
            themeColor
        }

        // 更新文字颜色（使用有效的主题色）
        mSolarTermTextPaint.color = effectiveThemeColor

        // 更新其他颜色
        mRectPaint.color = context.getColor(R.color.colorLine)

        // 重绘
        invalidate()
    }

    companion object {
        /**
         * Adding 0.5 before truncating rounds to the nearest pixel, so 3dp at density 2.75 gives
         * 8.25 + 0.5 = 8.75, which becomes 8.
         */
        private fun dipToPx(context: Context, dpValue: Float): Int {
            return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
        }
    }
}
