package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Intent must be InsertTask; returns insertTask's Long result.
 */
internal suspend fun TaskViewModel.onDispatchIntentInsertTask(intent: TaskIntent): Long {
    return DataBaseHelper.insertTask((intent as TaskIntent.InsertTask).taskEntity)
}
