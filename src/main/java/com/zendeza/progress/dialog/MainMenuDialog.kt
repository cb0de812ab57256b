/*
 * Each of six entries opens its creation screen with the stored category and parent ids as extras,
 * then closes the menu. The setters return the dialog so a caller can chain them before showing,
 * and every dismissal ends in the dismiss listener.
 */
package com.zendeza.progress.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zendeza.progress.base.dialog.BaseBottomDialogFragment
import com.zendeza.progress.databinding.LayoutMainMenuBinding
import com.zendeza.progress.ui.home.new_.NewAnimActivity
import com.zendeza.progress.ui.home.new_.NewCountActivity
import com.zendeza.progress.ui.home.new_.NewCountDayActivity
import com.zendeza.progress.ui.home.new_.NewFocusActivity
import com.zendeza.progress.ui.home.new_.NewParentProgressActivity
import com.zendeza.progress.ui.home.new_.NewProgressActivity

/**
 * 新建任务菜单：选一种任务类型，打开它的新建页，新任务放进给定的收集箱（和父任务下）。
 */
class MainMenuDialog : BaseBottomDialogFragment<LayoutMainMenuBinding>() {
    /**
     * Sent as "category_id" and stays "-1" when the caller sets none; parentId works the same way
     * with "parent_id".
     */
    private var categoryId = "-1"
    private var parentId = "-1"
    private var dismissListener: (() -> Unit)? = null

    /**
     * apply returns this dialog, e.g. setCategoryId(id).setParentId(p).setDismissListener { } in
     * one expression.
     */
    fun setCategoryId(categoryId: String) = apply { this.categoryId = categoryId }

    fun setParentId(parentId: String) = apply { this.parentId = parentId }

    fun setDismissListener(listener: () -> Unit) = apply { dismissListener = listener }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clProgress.setOnClickListener { open(NewProgressActivity::class.java) }
        binding.clCount.setOnClickListener { open(NewCountActivity::class.java) }
        binding.clAim.setOnClickListener { open(NewAnimActivity::class.java) }
        binding.clCountDay.setOnClickListener { open(NewCountDayActivity::class.java) }
        binding.clFocus.setOnClickListener { open(NewFocusActivity::class.java) }
        binding.clMainTask.setOnClickListener { open(NewParentProgressActivity::class.java) }
        binding.fabClose.setOnClickListener { dismiss() }
    }

    private fun open(activity: Class<*>) {
        startActivity(
            Intent(requireContext(), activity)
                .putExtra("category_id", categoryId)
                .putExtra("parent_id", parentId)
        )
        // The screen starts before the menu closes, so the dismiss listener runs after
        // startActivity.
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base handling, alike for the close button, an opened screen or any other
        // dismissal.
        dismissListener?.invoke()
    }
}
