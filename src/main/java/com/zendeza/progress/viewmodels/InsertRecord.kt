package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

suspend fun insertRecord(intent: TaskIntent): Long {
    val it = intent
    // The intent must be TaskIntent.InsertRecord; any other subtype makes this cast throw
    // ClassCastException.
    val recordEntity = (it as TaskIntent.InsertRecord).recordEntity
    return DataBaseHelper.insertRecord(
        recordEntity
    )
}
