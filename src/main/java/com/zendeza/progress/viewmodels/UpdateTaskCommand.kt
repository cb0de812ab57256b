package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Passes the whole entity through; the Int comes from DataBaseHelper.updateTask.
 */
suspend fun updateTaskCommand(
    intent: TaskIntent.UpdateTask
): Int = DataBaseHelper.updateTask(
    intent.taskEntity
)
