package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC

internal fun insertRecordNoteEntity(recordNotesEntity: RecordNotesEntity): Long {
    // Marks the row as an unsynced insert before writing, then queues a record note sync.
    recordNotesEntity.syncStatus = INSERT_NO_SYNC
    recordNotesEntity.clientUpdateTime = System.currentTimeMillis()
    val id = DataRepository.taskDao.insertRecordNote(recordNotesEntity)
    SyncEngine.schedule(SyncEngine.EntityType.RECORD_NOTE)
    return id
}
