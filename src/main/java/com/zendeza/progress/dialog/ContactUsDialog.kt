/*
 * Lists contact details held in string resources. Each entry's tap copies its resource text to the
 * system clipboard and shows a short copied notice, and the sure button only closes the dialog.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ClipboardUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutContactUsDialogBinding
import com.zendeza.progress.utilities.showShort

/**
 * 联系我们：邮箱、QQ群、小红书，点击即复制到剪贴板
 */
class ContactUsDialog : BaseDialogFragment<LayoutContactUsDialogBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.contact_developer)
        binding.tvCopyEmail.setOnClickListener {
            copy(getString(R.string.settings_contact_email))
        }
        binding.tvCopyQQ.setOnClickListener {
            copy(getString(R.string.settings_contact_qq))
        }
        // This entry copies the same text from both its whole row and its copy label, so either
        // tap works.
        binding.llXiaohongshu.setOnClickListener {
            copy(getString(R.string.settings_contact_xiaohongshu))
        }
        binding.tvCopyXiaohongshu.setOnClickListener {
            copy(getString(R.string.settings_contact_xiaohongshu))
        }
        binding.tvSure.setOnClickListener {
            dismissDialogSafely()
        }
    }

    /**
     * Shared by every entry, so the copy and the notice always happen together.
     */
    private fun copy(text: String) {
        ClipboardUtils.copyText(text)
        showShort(R.string.settings_copied)
    }
}
