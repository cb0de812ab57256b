package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Requires TaskIntent.UpdateRecordNote; the cast throws ClassCastException for any other intent.
 */
suspend fun updateRecordNoteResult(intent: TaskIntent): Int {
    return DataBaseHelper.updateRecordNote((intent as TaskIntent.UpdateRecordNote).recordNotesEntity)
}
