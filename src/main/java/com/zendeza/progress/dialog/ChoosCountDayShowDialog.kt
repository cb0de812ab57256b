/*
 * A bottom wheel for choosing how a countdown is shown. The stored values and the texts from
 * count_day_show_array are paired by index, so the array must list its texts in the same order as
 * values. On confirm, the listener gets the value and text at the wheel's current index, and then
 * the sheet closes.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.DialogChooseCountDayShowBinding

/**
 * 倒数日显示单位选择：年月日、天、周、月、年，值存进任务的 frequency，
 * 确定后把值和显示文字交给监听器。
 */
class ChoosCountDayShowDialog : BaseBottomDialogFragment<DialogChooseCountDayShowBinding>() {

    private var defaultValue = "year_month_day"
    private var onChooseListener: OnChooseListener? = null

    private val values = listOf("year_month_day", "day", "week", "month", "year")

    fun setDefaultSelection(value: String): ChoosCountDayShowDialog {
        defaultValue = value
        return this
    }

    fun setOnChooseListener(listener: OnChooseListener): ChoosCountDayShowDialog {
        onChooseListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val texts = resources.getStringArray(R.array.count_day_show_array).toList()
        binding.wheelView.setCyclic(false)
        binding.wheelView.setAdapter(ArrayWheelAdapter(texts))
        // An unknown default gives -1, which is raised to 0, so the wheel starts on
        // year_month_day. A default of "week" starts at index 2.
        binding.wheelView.currentItem = values.indexOf(defaultValue).coerceAtLeast(0)

        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setOnClickListener {
            val index = binding.wheelView.currentItem
            // The two lists must have the same length, or an index past the shorter one throws
            // here.
            onChooseListener?.onChoose(values[index], texts[index])
            dismissAllowingStateLoss()
        }
    }

    interface OnChooseListener {
        fun onChoose(value: String, text: String)
    }
}
