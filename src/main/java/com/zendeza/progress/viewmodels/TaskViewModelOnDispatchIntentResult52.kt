package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Throws ClassCastException unless the intent is GetTotalFocusCountByTaskId; the count passes
 * through unchanged.
 */
private suspend fun TaskViewModel.onDispatchIntentResult52(intent: TaskIntent): Long {
    return DataBaseHelper.getTotalFocusCountByTaskId((intent as TaskIntent.GetTotalFocusCountByTaskId).taskId)
}
