/*
 * Collects a redeem code and hands it to a listener. Cancel just closes the dialog, while the
 * activate text trims the input, shows a short notice and stays open if nothing is left. Otherwise
 * it closes and passes the trimmed code on. setOnButtonClickListener returns the dialog for
 * chaining; with no listener set, an accepted code goes nowhere.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutActivateRedeemCodeDialogBinding
import com.zendeza.progress.utilities.showShort

/**
 * 激活码弹窗：输入激活码，点激活后交给监听者去激活。
 */
class ActivateRedeemCodeDialog : BaseDialogFragment<LayoutActivateRedeemCodeDialogBinding>() {

    private var onButtonClickListener: OnButtonClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener {
            dismissDialogSafely()
        }
        binding.tvSure.setOnClickListener {
            val code = binding.etRedeemCode.text.toString().trim()
            if (code.isEmpty()) {
                showShort("激活码不能为空")
                return@setOnClickListener
            }
            dismissDialogSafely()
            onButtonClickListener?.onActivateRedeemCode(code)
        }
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener): ActivateRedeemCodeDialog {
        onButtonClickListener = listener
        return this
    }

    interface OnButtonClickListener {
        fun onActivateRedeemCode(code: String)
    }
}
