package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity

suspend fun getAllRecordList(intent: TaskIntent): List<RecordEntity> {
    val it = intent
    // Only TaskIntent.GetAllRecordList is accepted; any other subtype makes the cast throw
    // ClassCastException.
    return DataBaseHelper.getAllRecordList(
        (it as TaskIntent.GetAllRecordList).taskId
    )
}
