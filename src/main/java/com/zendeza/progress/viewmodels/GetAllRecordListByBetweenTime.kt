package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.DailyCount

suspend fun getAllRecordListByBetweenTime(intent: TaskIntent): List<DailyCount> {
    val it = intent
    // The intent must be GetAllRecordListByBetweenTime; both taskId and year come from that one
    // intent.
    return DataBaseHelper.getAllRecordListByBetweenTime(
        (it as TaskIntent.GetAllRecordListByBetweenTime).taskId, (it as TaskIntent.GetAllRecordListByBetweenTime).year
    )
}
