/*
 * Turns the name typed in the create dialog into a new category and asks the shared task view
 * model to insert it.
 */
package com.zendeza.progress.ui.home

import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.dialog.CreateCategoryDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 新建收集箱：新收集箱排在列表最后。
 */
class CreateCategoryListener(private val activity: CategoryActivity) :
    CreateCategoryDialog.OnButtonClickListener {

    override fun onSure(content: String) {
        // With three categories listed, the new one gets sortIndex 4, one more than the list size.
        val categoryEntity = CategoryEntity(
            title = content,
            sortIndex = activity.categorylist.size + 1
        )
        activity.taskViewModel.sendIntent(TaskIntent.InsertCategory(categoryEntity))
    }
}
