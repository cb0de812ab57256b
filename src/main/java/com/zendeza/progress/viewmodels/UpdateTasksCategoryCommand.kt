package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Changes no fields itself and calls updateTaskList, so tasks must already carry their category.
 */
suspend fun updateTasksCategoryCommand(
    intent: TaskIntent.UpdateTasksCateGory
): Int = DataBaseHelper.updateTaskList(intent.tasks)
