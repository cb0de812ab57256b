package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.bean.AnnouncementBean
import com.zendeza.progress.databinding.LayoutBottomAnnouncementDialogBinding

/**
 * 底部公告弹窗：显示公告的标题、时间和内容，点确定后关闭并通知监听者（监听者把公告记为已读）。
 */
class BottomAnnouncementDialog : BaseBottomDialogFragment<LayoutBottomAnnouncementDialogBinding>() {

    private var onButtonClickListener: OnButtonClickListener? = null

    init {
        setOutSideDismiss(false)
        setBackPressEnable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val announcement = Gson().fromJson(
            requireArguments().getString(KEY_ANNOUNCEMENT),
            AnnouncementBean::class.java
        )
        binding.tvTitle.text = announcement.title
        binding.tvTime.text = announcement.createTime
        binding.tvContent.text = announcement.content
        binding.mbSure.setOnClickListener {
            dismissAllowingStateLoss()
            onButtonClickListener?.onSure()
        }
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener): BottomAnnouncementDialog {
        onButtonClickListener = listener
        return this
    }

    interface OnButtonClickListener {
        fun onSure()
    }

    companion object {
        private const val KEY_ANNOUNCEMENT = "announcement"

        fun newInstance(announcement: AnnouncementBean): BottomAnnouncementDialog {
            return BottomAnnouncementDialog().apply {
                arguments = Bundle().apply { putString(KEY_ANNOUNCEMENT, Gson().toJson(announcement)) }
            }
        }
    }
}
