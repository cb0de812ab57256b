package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Passes the list unchanged; the Int comes from DataBaseHelper.updateTaskList.
 */
suspend fun updateTaskListCommand(
    intent: TaskIntent.UpdateTaskList
): Int = DataBaseHelper.updateTaskList(intent.list)
