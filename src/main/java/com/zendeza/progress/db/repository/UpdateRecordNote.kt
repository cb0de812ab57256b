package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC

fun updateRecordNote(recordNotesEntity: RecordNotesEntity) : Int {
    recordNotesEntity.clientUpdateTime = System.currentTimeMillis()
    if (recordNotesEntity.syncStatus != INSERT_NO_SYNC && recordNotesEntity.syncStatus != INSERT_UPLOADING) recordNotesEntity.syncStatus = UPDATE_NO_SYNC
    val result = DataRepository.taskDao.updateRecordNote(recordNotesEntity)
    // Sync is scheduled even when the update matched no row; the count is passed back unchanged.
    SyncEngine.schedule(SyncEngine.EntityType.RECORD_NOTE)
    return result
}
