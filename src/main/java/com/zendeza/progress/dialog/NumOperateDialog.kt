package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutOperateDialogBinding
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.showShort
import java.math.BigDecimal

/**
 * 输入数值弹窗：第一页输入本次增加/减少的数值，第二页直接输入新的总计
 */
class NumOperateDialog : BaseDialogFragment<LayoutOperateDialogBinding>() {

    private var taskEntity: TaskEntity? = null
    private var titles: Array<String> = arrayOf()
    private var hints: Array<String> = arrayOf()
    private var onButtonClickListener: OnButtonClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = taskEntity?.title ?: ""
        if (titles.isNotEmpty()) {
            binding.tabLayout.setTabData(titles)
        }
        showHint(0)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.etIncrement.setText("")
                showHint(position)
            }

            override fun onTabReselect(position: Int) {}
        })
        binding.tvCancel.setOnClickListener {
            dismissDialogSafely()
            onButtonClickListener?.onCancelClick()
        }
        binding.tvSure.setOnClickListener {
            val input = binding.etIncrement.text.toString().toBigDecimalOrNull()
            if (input == null) {
                showShort(R.string.wrong_input_amount)
                return@setOnClickListener
            }
            dismissDialogSafely()
            if (binding.tabLayout.currentTab == 0) {
                onButtonClickListener?.onConfirmClick(input, input.negate())
            } else {
                val change = totalChange(input)
                onButtonClickListener?.onConfirmClick(change, change)
            }
        }
    }

    private fun showHint(position: Int) {
        if (position < hints.size) {
            binding.etIncrement.hint = hints[position]
        }
    }

    /**
     * The change of the task's recorded sum that makes its shown value equal the typed total.
     * Type 6 shows what is left (goalTotal - totalCount), the others show totalCount.
     */
    private fun totalChange(total: BigDecimal): BigDecimal {
        val task = taskEntity ?: return total
        return if (task.itemType == 6) {
            task.goalTotal.subtract(total).subtract(task.totalCount)
        } else {
            total.subtract(task.totalCount)
        }
    }

    fun setTaskData(taskEntity: TaskEntity): NumOperateDialog {
        this.taskEntity = taskEntity
        return this
    }

    /**
     * titles are the two tab labels, hints the input hint shown on each tab.
     */
    fun setTitle(titles: Array<String>, hints: Array<String>): NumOperateDialog {
        this.titles = titles
        this.hints = hints
        return this
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    interface OnButtonClickListener {
        fun onCancelClick()

        /**
         * On the first tab biggerValue is the typed number as an increase and smallerValue the
         * same number as a decrease. On the total tab both are the signed change of the task's
         * recorded sum that reaches the typed total.
         */
        fun onConfirmClick(biggerValue: BigDecimal, smallerValue: BigDecimal)
    }
}
