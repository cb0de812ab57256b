package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.utilities.getWeekDateTimestamp

suspend fun getWeekRecord(intent: TaskIntent): List<RecordEntity> {
    val it = intent
    val taskId = (it as TaskIntent.GetWeekRecord).taskId
    val selectDay = (it as TaskIntent.GetWeekRecord).selectDay
    // Each bound calls getWeekDateTimestamp separately. A null map or a missing key throws
    // NullPointerException.
    return DataBaseHelper.getWeekRecord(
        taskId = taskId,
        mondayTimestamp = getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
        sundayTimestamp = getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
    )
}
