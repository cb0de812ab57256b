package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskDetailEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * status and taskId pass straight through, while the day, week and month bounds all derive from
 * selectDay. A null week map or missing mondayDate/sundayDate key throws NullPointerException.
 */
private suspend fun TaskViewModel.onDispatchIntentResult9(intent: TaskIntent): TaskDetailEntity {
    return DataBaseHelper.getTaskCountAndRecordList(
        (intent as TaskIntent.GetTaskCountAndRecordList).status,
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
        getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay),
        intent.taskId
    )
}
