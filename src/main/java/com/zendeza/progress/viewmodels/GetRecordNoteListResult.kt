package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordNotesEntity

/**
 * Only TaskIntent.GetRecordNoteList is accepted; any other intent fails the cast with
 * ClassCastException.
 */
suspend fun getRecordNoteListResult(intent: TaskIntent): List<RecordNotesEntity> {
    return DataBaseHelper.getRecordNoteList((intent as TaskIntent.GetRecordNoteList).taskId)
}
