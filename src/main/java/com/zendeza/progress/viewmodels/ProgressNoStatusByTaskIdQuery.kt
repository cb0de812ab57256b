package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * Day, week and month bounds all come from selectDay. A null week map or a missing mondayDate or
 * sundayDate key throws NullPointerException instead of returning null.
 */
suspend fun progressNoStatusByTaskIdQuery(
    intent: TaskIntent.GetProgressNoStatusByTaskId
): TaskEntity? = DataBaseHelper.getProgressNoStatusByTaskId(
    taskCurrentDay = intent.selectDay.getDateTimestamp(),
    taskCurrentWeekBegin = intent.selectDay.getWeekDateTimestamp()?.get("mondayDate")!!,
    taskCurrentWeekEnd = intent.selectDay.getWeekDateTimestamp()?.get("sundayDate")!!,
    taskCurrentMonthBegin = intent.selectDay.getMinMonthTimestamp(),
    taskCurrentMonthEnd = intent.selectDay.getMaxMonthTimestamp(),
    taskId = intent.taskId
)
