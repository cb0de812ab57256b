package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * The helper's Int result is returned unchanged; other intent types throw ClassCastException.
 */
private suspend fun TaskViewModel.onDispatchIntentResult8(intent: TaskIntent): Int {
    return DataBaseHelper.deleteTask((intent as TaskIntent.DeleteTask).taskId)
}
