/*
 * A bottom wheel for the countdown repeat mode. The value list and count_day_repeat_array are
 * paired by index, and the default value picks the starting row. Confirming passes the value and
 * text at the current row to the listener and then closes the sheet.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.DialogChooseRepeatBinding

/**
 * 倒数日重复方式选择：值 "0" 无重复、"1" 周重复、"2" 月重复、"3" 年重复，
 * 确定后把值和显示文字交给监听器。
 */
class ChoosRepeatDialog : BaseBottomDialogFragment<DialogChooseRepeatBinding>() {

    private var defaultValue = "0"
    private var onChooseListener: OnChooseListener? = null

    private val values = listOf("0", "1", "2", "3")

    fun setDefaultSelection(value: String): ChoosRepeatDialog {
        defaultValue = value
        return this
    }

    fun setOnChooseListener(listener: OnChooseListener): ChoosRepeatDialog {
        onChooseListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val texts = resources.getStringArray(R.array.count_day_repeat_array).toList()
        binding.wheelView.setCyclic(false)
        binding.wheelView.setAdapter(ArrayWheelAdapter(texts))
        // A default outside "0" to "3" gives -1 and falls back to the first row, "0". A default of
        // "2" starts on the third row.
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
