package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC

internal fun insertColorEntity(colorEntity: ColorEntity): Long {
    // Marks the row as an unsynced insert before writing, then queues a color sync.
    colorEntity.syncStatus = INSERT_NO_SYNC
    colorEntity.clientUpdateTime = System.currentTimeMillis()
    val id = DataRepository.taskDao.insertColor(colorEntity)
    SyncEngine.schedule(SyncEngine.EntityType.COLOR)
    return id
}
