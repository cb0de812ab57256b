package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.utilities.string2MillisLocal

/**
 * selectDay must follow the "yyyy-MM-dd" pattern; it is converted to milliseconds before the
 * query.
 */
suspend fun getRecordNoteListByTimeResult(intent: TaskIntent): List<RecordNotesEntity> {
    return DataBaseHelper.getRecordNoteListByTime(
        (intent as TaskIntent.GetRecordNoteListByTime).taskId,
        string2MillisLocal(intent.selectDay, "yyyy-MM-dd")
    )
}
