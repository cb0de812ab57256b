/*
 * A one-button notice whose setters store the content and an optional button label, which
 * onViewCreated alone copies into the views, so both must be set before the dialog is shown. The
 * tap closes the dialog, then calls onSure.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutCommonTipsDialogBinding

/**
 * 通用提示弹窗：提示内容 + 一个确定按钮
 */
class CommonTipsDialog : BaseDialogFragment<LayoutCommonTipsDialogBinding>() {

    private var content: String = ""
    private var sureText: String? = null
    /**
     * Optional; with none set, the tap only closes the dialog.
     */
    private var onButtonClickListener: OnButtonClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTips.text = content
        // Without a custom text the layout's own label stays.
        sureText?.let { binding.tvSure.text = it }
        binding.tvSure.setOnClickListener {
            dismissDialogSafely()
            onButtonClickListener?.onSure()
        }
    }

    fun setContent(content: String) {
        this.content = content
    }

    fun setSureText(text: String) {
        sureText = text
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    interface OnButtonClickListener {
        fun onSure()
    }
}
