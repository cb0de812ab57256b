/*
 * Collects one name for a collection box. setTitle and setContent fill fields that onViewCreated
 * copies into the views, so both must be called before showing. A confirmed, trimmed, non-empty
 * name goes to the listener, and the dialog then closes.
 */
package com.zendeza.progress.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zendeza.progress.R
import com.zendeza.progress.base.dialog.BaseDialogFragment
import com.zendeza.progress.databinding.LayoutCreateCategoryDialogBinding
import com.zendeza.progress.utilities.showShort

/**
 * 新建/编辑收集箱：输入名称，确定后交给监听器（名称为空时提示并保持打开）。
 */
class CreateCategoryDialog : BaseDialogFragment<LayoutCreateCategoryDialogBinding>() {

    private var title = ""
    private var content = ""
    private var onButtonClickListener: OnButtonClickListener? = null

    fun setTitle(title: String): CreateCategoryDialog {
        this.title = title
        return this
    }

    fun setContent(content: String): CreateCategoryDialog {
        this.content = content
        return this
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        onButtonClickListener = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = title
        binding.etCategory.setText(content)
        // Puts the cursor after any prefilled name, so editing starts at its end.
        binding.etCategory.setSelection(content.length)
        // Closing with the icon reports nothing to the listener.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvSure.setOnClickListener {
            // Trimmed first, so a name of only spaces counts as empty and the dialog stays open;
            // e.g. "  Work " is passed on as "Work".
            val text = binding.etCategory.text.toString().trim()
            if (TextUtils.isEmpty(text)) {
                showShort(R.string.please_enter_collection_box_name)
                return@setOnClickListener
            }
            onButtonClickListener?.onSure(text)
            dismissAllowingStateLoss()
        }
    }

    interface OnButtonClickListener {
        fun onSure(content: String)
    }
}
