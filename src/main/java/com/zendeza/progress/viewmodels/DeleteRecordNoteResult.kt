package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Requires TaskIntent.DeleteRecordNote; the Int from DataBaseHelper is returned unchanged.
 */
suspend fun deleteRecordNoteResult(intent: TaskIntent): Int {
    return DataBaseHelper.deleteRecordNote((intent as TaskIntent.DeleteRecordNote).recordNotesEntity)
}
