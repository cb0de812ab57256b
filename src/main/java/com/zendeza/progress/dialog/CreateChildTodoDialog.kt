/*
 * A bottom sheet with one input whose binding is inflated in the constructor, so setData can fill
 * it before showDialog. Submit trims the input, rejects an empty title, hands the rest to the
 * listener and then closes.
 */
package com.zendeza.progress.dialog

import android.app.Activity
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zendeza.progress.R
import com.zendeza.progress.databinding.LayoutDialogCreateTodoChildBinding
import com.zendeza.progress.utilities.showShort

/**
 * 新建/编辑子待办弹窗：输入标题后提交；标题为空时提示 please_enter_title，不关闭。
 */
class CreateChildTodoDialog(activity: Activity) : BottomSheetDialog(activity) {

    interface OnCreateChildTodoListener {
        fun onSubmit(content: String)
    }

    /**
     * Built at construction, not on show, which lets setData write into the view any time after
     * the dialog exists.
     */
    private val binding = LayoutDialogCreateTodoChildBinding.inflate(LayoutInflater.from(activity))
    private var onCreateChildTodoListener: OnCreateChildTodoListener? = null

    init {
        setContentView(binding.root)
        binding.ivSubmit.setOnClickListener {
            val content = binding.etContent.text.toString().trim()
            if (content.isEmpty()) {
                showShort(R.string.please_enter_title)
                return@setOnClickListener
            }
            // The listener runs before dismiss; with no listener set, a valid title just closes
            // the sheet.
            onCreateChildTodoListener?.onSubmit(content)
            dismiss()
        }
    }

    /**
     * Puts an existing title in the input, for editing.
     */
    fun setData(title: String) {
        binding.etContent.setText(title)
        binding.etContent.setSelection(title.length)
    }

    fun setOnCreateChildTodoListener(listener: OnCreateChildTodoListener) {
        onCreateChildTodoListener = listener
    }

    fun showDialog() {
        show()
    }
}
