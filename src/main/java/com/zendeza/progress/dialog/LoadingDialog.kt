/*
 * A non-cancellable spinner with one message. setMessage stores the text and, when the view
 * already exists, writes it at once, so the message can change while the dialog is showing.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutLoadingDialogBinding

/**
 * 加载中对话框：显示一条消息，不可取消，由调用方关闭
 */
class LoadingDialog : BaseDialogFragment<LayoutLoadingDialogBinding>() {
    private var message: String = ""

    init {
        backPressEnable = false
        outSideDismissEnable = false
    }

    fun setMessage(message: String): LoadingDialog {
        this.message = message
        if (view != null) binding.tvMessage.text = message
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Indeterminate, since no progress value is ever given.
        binding.progressBar.isIndeterminate = true
        binding.tvMessage.text = message
    }
}
