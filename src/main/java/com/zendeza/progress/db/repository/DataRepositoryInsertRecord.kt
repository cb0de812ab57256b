package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC

internal fun insertRecordEntity(recordEntity: RecordEntity): Long {
    // Marks the row as an unsynced insert before writing, then queues a record sync.
    recordEntity.syncStatus = INSERT_NO_SYNC
    recordEntity.clientUpdateTime = System.currentTimeMillis()
    val id = DataRepository.taskDao.insertRecord(recordEntity)
    SyncEngine.schedule(SyncEngine.EntityType.RECORD)
    return id
}
