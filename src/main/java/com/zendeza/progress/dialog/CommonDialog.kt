package com.zendeza.progress.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutCommonDialogBinding

/**
 * 通用确认弹窗：标题 + 取消 / 确定
 */
class CommonDialog() : BaseDialogFragment<LayoutCommonDialogBinding>() {

    private var hostActivity: Activity? = null
    private var title: String = ""
    private var onButtonClickListener: OnButtonClickListener? = null

    /**
     * For callers outside a fragment host; the dialog is then shown through [showPopupWindow].
     */
    constructor(activity: Activity) : this() {
        hostActivity = activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        // The dialog closes first, then the listener hears the choice.
        binding.tvSure.setOnClickListener {
            dismissDialogSafely()
            onButtonClickListener?.onSure()
            onButtonClickListener?.rightButtonClick()
        }
        binding.tvCancel.setOnClickListener {
            dismissDialogSafely()
            onButtonClickListener?.onCancel()
            onButtonClickListener?.leftButtonClick()
        }
    }

    fun setTitle(title: String): CommonDialog {
        this.title = title
        return this
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    /**
     * Shows the dialog on the activity given to the constructor.
     */
    fun showPopupWindow() {
        (hostActivity as? FragmentActivity)?.let { showDialog(it.supportFragmentManager) }
    }

    /**
     * The sure button calls onSure and rightButtonClick, the cancel button onCancel and
     * leftButtonClick; a caller overrides the pair it uses.
     */
    interface OnButtonClickListener {
        fun onSure() {}
        fun onCancel() {}
        fun rightButtonClick() {}
        fun leftButtonClick() {}
    }
}
