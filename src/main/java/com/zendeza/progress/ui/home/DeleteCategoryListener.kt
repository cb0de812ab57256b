/*
 * On confirm, takes the category at the given row and asks the task view model to delete it;
 * cancelling changes nothing.
 */
package com.zendeza.progress.ui.home

import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 确认删除列表中 position 处的收集箱；结果由 CategoryActivity 的 DeleteCategoryResult 处理。
 */
class DeleteCategoryListener(
    private val activity: CategoryActivity,
    private val position: Int
) : CommonDialog.OnButtonClickListener {

    override fun onSure() {
        // The row is read from the adapter when the user confirms, not when the dialog was opened.
        val categoryEntity = activity.categoryAdapter.data[position]
        activity.taskViewModel.sendIntent(TaskIntent.DeleteCategory(categoryEntity))
    }

    override fun onCancel() {
    }
}
