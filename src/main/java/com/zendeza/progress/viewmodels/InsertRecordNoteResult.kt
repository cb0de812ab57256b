package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Requires TaskIntent.InsertRecordNote; the Long from DataBaseHelper.insertRecordNote is returned
 * unchanged.
 */
suspend fun insertRecordNoteResult(intent: TaskIntent): Long {
    return DataBaseHelper.insertRecordNote((intent as TaskIntent.InsertRecordNote).recordNotesEntity)
}
