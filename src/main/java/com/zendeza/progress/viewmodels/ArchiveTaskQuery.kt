package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * Uses the same bounds as the task-id query, filtered by categoryId. A null week map or a missing
 * week key throws NullPointerException.
 */
suspend fun archiveTaskQuery(
    intent: TaskIntent.GetArchiveTask
): List<TaskEntity> = DataBaseHelper.getArchiveTask(
    taskCurrentDay = intent.selectDay.getDateTimestamp(),
    taskCurrentWeekBegin = intent.selectDay.getWeekDateTimestamp()?.get("mondayDate")!!,
    taskCurrentWeekEnd = intent.selectDay.getWeekDateTimestamp()?.get("sundayDate")!!,
    taskCurrentMonthBegin = intent.selectDay.getMinMonthTimestamp(),
    taskCurrentMonthEnd = intent.selectDay.getMaxMonthTimestamp(),
    categoryId = intent.categoryId
)
