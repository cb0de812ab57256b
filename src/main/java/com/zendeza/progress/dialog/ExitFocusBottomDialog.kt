/*
 * Text for the title, content and three buttons comes from the public fields, which are read once
 * in onViewCreated. They must be set before the dialog is shown; later changes do not reach the
 * views.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutExitFocusBottomDialogBinding

/**
 * 结束专注时的底部弹窗：继续专注、放弃专注、完成。文字由调用方在显示前设置。
 * 每个按钮先关闭弹窗，再通知监听器。
 */
class ExitFocusBottomDialog : BaseBottomDialogFragment<LayoutExitFocusBottomDialogBinding>() {

    var title: String = ""
    var content: String = ""
    var continueText: String = ""
    var cancelText: String = ""
    var confirmText: String = ""

    private var onSureClickListener: OnSureClickListener? = null

    fun setOnSureClickListener(listener: OnSureClickListener) {
        onSureClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        // Empty content hides its text view instead of leaving a blank line.
        binding.tvContent.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        binding.tvContinue.text = continueText
        binding.tvCancel.text = cancelText
        binding.tvConfirm.text = confirmText

        // Continue, cancel and confirm map to onContinue, onCancel and onFinish; with no listener,
        // a tap only closes.
        binding.tvContinue.setOnClickListener {
            dismissAllowingStateLoss()
            onSureClickListener?.onContinue()
        }
        binding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
            onSureClickListener?.onCancel()
        }
        binding.tvConfirm.setOnClickListener {
            dismissAllowingStateLoss()
            onSureClickListener?.onFinish()
        }
    }

    interface OnSureClickListener {
        fun onContinue()
        fun onCancel()
        fun onFinish()
    }
}
