/*
 * A date sheet for countdowns. A DatePicker is built in code from the default date and added to
 * the layout, while the solar/lunar radio only records a flag. On confirm, the picked day becomes
 * a solar Calendar and is converted through ChineseCalendar into lunar fields. The listener then
 * receives both calendars, the flag and a lunar label.
 */
package com.zendeza.progress.dialog

import android.icu.util.ChineseCalendar
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.DialogChooseCountDayDateBinding
import com.zendeza.progress.utilities.formatLunarDate
import java.util.Calendar

/**
 * 倒数日日期选择：公历日期由日期选择器选出，选"农历"时同一天以农历文字显示。
 * 确定后交出公历日期、对应的农历年月日、是否农历和农历文字。
 */
class ChooseCountDayDateDialog : BaseBottomDialogFragment<DialogChooseCountDayDateBinding>() {

    private var defaultDate: Calendar = Calendar.getInstance()
    private var isLunar = false
    private var onDateChooseListener: OnDateChooseListener? = null
    private var datePicker: DatePicker? = null

    fun setDefaultDate(date: Calendar, isLunar: Boolean): ChooseCountDayDateDialog {
        this.defaultDate = date
        this.isLunar = isLunar
        return this
    }

    fun setOnDateChooseListener(listener: OnDateChooseListener): ChooseCountDayDateDialog {
        onDateChooseListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val picker = DatePicker(requireContext())
        picker.init(
            defaultDate.get(Calendar.YEAR),
            defaultDate.get(Calendar.MONTH),
            defaultDate.get(Calendar.DAY_OF_MONTH),
            null
        )
        binding.llDatePicker.addView(picker)
        datePicker = picker

        binding.rgType.check(if (isLunar) R.id.rbLunar else R.id.rbSolar)
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            isLunar = checkedId == R.id.rbLunar
        }

        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setOnClickListener {
            val solar = Calendar.getInstance().apply {
                // clear() zeroes the time fields, so the result is midnight of the picked day with
                // no time of day carried into the conversion.
                clear()
                set(picker.year, picker.month, picker.dayOfMonth)
            }
            val chinese = ChineseCalendar().apply { timeInMillis = solar.timeInMillis }
            // The lunar year, month (1-based in the text, 0-based here) and day of the same day.
            val lunar = Calendar.getInstance().apply {
                // The year steps back by one when the lunar month index is greater than the solar
                // one. For example, a day in solar January (month 0) that falls in the twelfth
                // lunar month (index 11) gets the previous year.
                clear()
                set(
                    solar.get(Calendar.YEAR) -
                        if (chinese.get(ChineseCalendar.MONTH) > solar.get(Calendar.MONTH)) 1 else 0,
                    chinese.get(ChineseCalendar.MONTH),
                    chinese.get(ChineseCalendar.DAY_OF_MONTH)
                )
            }
            // This receives the solar year, the month made 1-based, and the day. The label is
            // built whatever the radio choice is.
            val lunarText = formatLunarDate(picker.year, picker.month + 1, picker.dayOfMonth)
            // isLunar only reports the choice, because both calendars are computed either way.
            onDateChooseListener?.onDateChoose(solar, lunar, isLunar, lunarText)
            dismissAllowingStateLoss()
        }
    }

    interface OnDateChooseListener {
        fun onDateChoose(solarDate: Calendar, lunarDate: Calendar, isLunar: Boolean, lunarText: String)
    }
}
