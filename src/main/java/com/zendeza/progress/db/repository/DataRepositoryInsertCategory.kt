package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC

internal fun insertCategoryEntity(categoryEntity: CategoryEntity): Long {
    // Marks the row as an unsynced insert before writing, then queues a category sync.
    categoryEntity.syncStatus = INSERT_NO_SYNC
    categoryEntity.clientUpdateTime = System.currentTimeMillis()
    val id = DataRepository.taskDao.insertCategory(categoryEntity)
    SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
    return id
}
