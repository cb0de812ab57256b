package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * 置顶任务
 */
suspend fun updateTaskTop(intent: TaskIntent.UpdateTaskTop): Int {
    // dateTime comes from the intent, not the clock, and taskTop's result is returned unchanged.
    return DataBaseHelper.taskTop(intent.id, intent.dateTime)
}
