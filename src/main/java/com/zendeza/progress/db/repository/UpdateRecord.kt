package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC

fun updateRecord(recordEntity: RecordEntity) : Int {
    // Stamped before the status check and the write, so the saved row carries the new time.
    recordEntity.clientUpdateTime = System.currentTimeMillis()
    if (recordEntity.syncStatus != INSERT_NO_SYNC && recordEntity.syncStatus != INSERT_UPLOADING) recordEntity.syncStatus = UPDATE_NO_SYNC
    val result = DataRepository.taskDao.updateTaskRecord(recordEntity)
    SyncEngine.schedule(SyncEngine.EntityType.RECORD)
    return result
}
