/*
 * Turns the text entered in the category creation dialog into a new CategoryEntity with only its
 * title given, and sends it to the task view model for insertion.
 */
package com.zendeza.progress.ui

import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.dialog.CreateCategoryDialog
import com.zendeza.progress.viewmodels.TaskIntent

/**
 * 分类创建确认监听
 */
class CategoryCreateListener(private val activity: MainActivity) :
    CreateCategoryDialog.OnButtonClickListener {

    override fun onSure(content: String) {
        val categoryEntity = CategoryEntity(title = content)
        activity.taskViewModel.sendIntent(TaskIntent.InsertCategory(categoryEntity))
    }
}
