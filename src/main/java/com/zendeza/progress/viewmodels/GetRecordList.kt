package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity

suspend fun getRecordList(intent: TaskIntent): List<RecordEntity> {
    val it = intent
    // Only TaskIntent.GetRecordList is accepted; any other subtype makes the cast throw
    // ClassCastException.
    return DataBaseHelper.getRecordList(
        (it as TaskIntent.GetRecordList).taskId
    )
}
