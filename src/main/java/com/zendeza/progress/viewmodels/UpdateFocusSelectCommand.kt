package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Arguments go in the order select, then taskId, as updateFocusSelect takes them.
 */
suspend fun updateFocusSelectCommand(
    intent: TaskIntent.UpdateFocusSelect
): Int = DataBaseHelper.updateFocusSelect(intent.select, intent.taskId)
