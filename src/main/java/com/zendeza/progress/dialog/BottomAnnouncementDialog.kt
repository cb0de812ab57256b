/*
 * Shows one announcement at the bottom of the screen and reports when the user has read it.
 * newInstance stores the announcement as JSON in the fragment arguments. onViewCreated parses it
 * back, fills the title, content and time, and wires the sure button to call the listener and then
 * dismiss. The listener lives only in a field, so set it through setOnButtonClickListener before
 * the dialog is shown.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.bean.AnnouncementBean
import com.zendeza.progress.databinding.LayoutBottomAnnouncementDialogBinding

/**
 * 底部公告弹窗：显示服务器公告，确认后通过监听告知调用方
 */
class BottomAnnouncementDialog : BaseBottomDialogFragment<LayoutBottomAnnouncementDialogBinding>() {
    private var onButtonClickListener: OnButtonClickListener? = null

    companion object {
        private const val KEY_ANNOUNCEMENT = "announcement"

        fun newInstance(announcement: AnnouncementBean): BottomAnnouncementDialog {
            return BottomAnnouncementDialog().apply {
                arguments = Bundle().apply {
                    // The bean is turned into a string so that it fits in the Bundle, which the
                    // fragment framework keeps when the fragment is recreated.
                    putString(KEY_ANNOUNCEMENT, GsonUtils.toJson(announcement))
                }
            }
        }
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener): BottomAnnouncementDialog {
        this.onButtonClickListener = listener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the sure button closes the announcement, so it is always confirmed as read.
        isCancelable = false
        // If the arguments or a field are missing, the matching text views stay empty instead of
        // failing.
        val announcement = arguments?.getString(KEY_ANNOUNCEMENT)
            ?.let { GsonUtils.fromJson(it, AnnouncementBean::class.java) }
        binding.tvTitle.text = announcement?.title ?: ""
        binding.tvContent.text = announcement?.content ?: ""
        binding.tvTime.text = announcement?.createTime ?: ""
        binding.mbSure.setOnClickListener {
            onButtonClickListener?.onSure()
            dismissAllowingStateLoss()
        }
    }

    interface OnButtonClickListener {
        fun onSure()
    }
}
