/*
 * Two radio buttons choose how the main progress is calculated, and a tip below them explains the
 * current choice. type holds the choice: setType sets it before showing, the radio group updates
 * it, and saving hands it to the listener.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutChooseCalculationMethodDialogBinding

/**
 * 主进度的计算方式：0 按数量累计，1 按子进度百分比平均。保存后交给监听器。
 */
class ChooseCalculationMethodDialog :
    BaseBottomDialogFragment<LayoutChooseCalculationMethodDialogBinding>() {

    private var type = 0
    private var onChooseListener: OnChooseListener? = null

    fun setType(type: Int) {
        this.type = type
    }

    fun setOnChooseListener(listener: OnChooseListener) {
        onChooseListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value other than 1 opens on the first button. The change listener is attached after
        // this check, so a value passed to setType reaches onChoose unchanged unless the user
        // switches buttons.
        binding.rgType.check(if (type == 1) R.id.rb_type2 else R.id.rb_type1)
        showTips()
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            type = if (checkedId == R.id.rb_type2) 1 else 0
            showTips()
        }
        binding.mbSave.setOnClickListener {
            onChooseListener?.onChoose(type)
            dismissAllowingStateLoss()
        }
    }

    private fun showTips() {
        binding.tvTips.setText(
            if (type == 1) R.string.calculation_method_average_tips else R.string.calculation_method_amount_tips
        )
    }

    interface OnChooseListener {
        fun onChoose(chooseType: Int)
    }
}
