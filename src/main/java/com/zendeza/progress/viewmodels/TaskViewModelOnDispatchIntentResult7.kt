package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity

/**
 * Unchecked cast: a non-GetTaskInfoById intent throws ClassCastException before any database call.
 */
private suspend fun TaskViewModel.onDispatchIntentResult7(intent: TaskIntent): TaskEntity {
    return DataBaseHelper.getTaskInfoById((intent as TaskIntent.GetTaskInfoById).taskId)
}
