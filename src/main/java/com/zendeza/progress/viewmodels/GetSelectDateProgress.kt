package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

suspend fun getSelectDateProgress(intent: TaskIntent): List<TaskEntity> {
    val it = intent
    // Any subtype other than GetSelectDateProgress throws ClassCastException here.
    val status = (it as TaskIntent.GetSelectDateProgress).status
    val categoryId = (it as TaskIntent.GetSelectDateProgress).categoryId
    val selectDay = (it as TaskIntent.GetSelectDateProgress).selectDay
    // The day, week and month bounds are all derived from selectDay. A null week map, or a missing
    // "mondayDate" or "sundayDate" key, makes !! throw NullPointerException.
    return DataBaseHelper.getSelectDateProgress(
        status = status,
        categoryId = categoryId,
        day = getDateTimestamp(selectDay),
        monday = getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
        sunday = getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
        minMonthDate = getMinMonthTimestamp(selectDay),
        maxMonthDate = getMaxMonthTimestamp(selectDay),
    )
}
