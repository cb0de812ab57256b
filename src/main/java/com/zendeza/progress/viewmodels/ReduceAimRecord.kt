package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

suspend fun reduceAimRecord(intent: TaskIntent): Int {
    val it = intent
    val taskId = (it as TaskIntent.ReduceAimRecord).taskId
    val reduceCount = (it as TaskIntent.ReduceAimRecord).reduceCount
    val selectTime = (it as TaskIntent.ReduceAimRecord).selectTime
    // The arguments are positional: taskId, reduceCount, then the converted selectTime. Keep this
    // order.
    return DataBaseHelper.reduceAimRecord(taskId, reduceCount, getDateTimestamp(selectTime))
}
