/*
 * Renames the passed category to the text typed in the dialog and sends it to the task view model
 * as an update.
 */
package com.zendeza.progress.ui.home

import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.dialog.CreateCategoryDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 重命名收集箱（同步状态和修改时间由 DataRepository.updateCategory 写入）。
 */
class EditCategoryListener(
    private val activity: CategoryActivity,
    private val categoryEntity: CategoryEntity
) : CreateCategoryDialog.OnButtonClickListener {

    override fun onSure(content: String) {
        // The entity is changed in place and sent whole, so its other fields reach the update as
        // they were.
        categoryEntity.title = content
        activity.taskViewModel.sendIntent(TaskIntent.UpdateCategory(categoryEntity))
    }
}
