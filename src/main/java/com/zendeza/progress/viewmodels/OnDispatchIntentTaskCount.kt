package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskDetailEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * Intent must be GetTaskAnalysis, else the cast throws; selectDay is expanded into day,
 * Monday-to-Sunday week and month bounds.
 */
internal suspend fun TaskViewModel.onDispatchIntentTaskCount(intent: TaskIntent): TaskDetailEntity {
    return DataBaseHelper.getTaskCountAndRecordList(
        (intent as TaskIntent.GetTaskAnalysis).status,
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
        getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay),
        intent.taskId
    )
}
