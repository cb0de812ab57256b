package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Passes intent.data unchanged; the Int comes from DataBaseHelper.deleteMultipleTask.
 */
suspend fun deleteMultipleTaskCommand(
    intent: TaskIntent.DeleteMultipleTask
): Int = DataBaseHelper.deleteMultipleTask(intent.data)
