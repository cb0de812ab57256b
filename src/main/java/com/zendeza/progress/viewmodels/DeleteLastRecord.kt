package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

suspend fun deleteLastRecord(intent: TaskIntent): Int {
    val it = intent
    // Any subtype other than DeleteLastRecord throws ClassCastException here.
    val taskId = (it as TaskIntent.DeleteLastRecord).taskId
    val reduceCount = (it as TaskIntent.DeleteLastRecord).reduceCount
    val selectTime = (it as TaskIntent.DeleteLastRecord).selectTime
    // selectTime reaches the database only after getDateTimestamp converts it.
    return DataBaseHelper.deleteLastRecord(
        taskId = taskId,
        reduceCount = reduceCount,
        timestamp = getDateTimestamp(selectTime),
    )
}
