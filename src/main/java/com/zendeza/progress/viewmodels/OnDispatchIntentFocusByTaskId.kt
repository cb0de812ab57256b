package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * Intent must be GetFocusByTaskId, else the cast throws; selectDay is expanded into day,
 * Monday-to-Sunday week and month bounds.
 */
internal suspend fun TaskViewModel.onDispatchIntentFocusByTaskId(intent: TaskIntent): TaskEntity {
    return DataBaseHelper.getFocusByTaskId(
        (intent as TaskIntent.GetFocusByTaskId).status,
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
        getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay),
        intent.taskId
    )
}
