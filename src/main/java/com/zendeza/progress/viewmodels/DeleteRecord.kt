package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

suspend fun deleteRecord(intent: TaskIntent): Int {
    val it = intent
    // Any subtype other than TaskIntent.DeleteRecord throws ClassCastException here.
    val recordEntity = (it as TaskIntent.DeleteRecord).recordEntity
    return DataBaseHelper.deleteRecord(
        recordEntity
    )
}
