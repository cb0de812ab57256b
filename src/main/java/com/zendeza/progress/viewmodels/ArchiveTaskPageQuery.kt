package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * Bounds come from selectDay as in archiveTaskQuery. intent.page is passed unchanged as offset and
 * intent.limit as itemCount, with no scaling here.
 */
suspend fun archiveTaskPageQuery(
    intent: TaskIntent.GetArchiveTaskPage
): List<TaskEntity> = DataBaseHelper.getArchiveTaskPage(
    taskCurrentDay = intent.selectDay.getDateTimestamp(),
    taskCurrentWeekBegin = intent.selectDay.getWeekDateTimestamp()?.get("mondayDate")!!,
    taskCurrentWeekEnd = intent.selectDay.getWeekDateTimestamp()?.get("sundayDate")!!,
    taskCurrentMonthBegin = intent.selectDay.getMinMonthTimestamp(),
    taskCurrentMonthEnd = intent.selectDay.getMaxMonthTimestamp(),
    categoryId = intent.categoryId,
    offset = intent.page,
    itemCount = intent.limit
)
