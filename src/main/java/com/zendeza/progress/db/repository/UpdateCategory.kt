package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC

fun updateCategory(categoryEntity: CategoryEntity) : Int {
    categoryEntity.clientUpdateTime = System.currentTimeMillis()
    // A row still marked INSERT_NO_SYNC or INSERT_UPLOADING keeps that status; any other status
    // becomes UPDATE_NO_SYNC.
    if (categoryEntity.syncStatus != INSERT_NO_SYNC && categoryEntity.syncStatus != INSERT_UPLOADING) categoryEntity.syncStatus = UPDATE_NO_SYNC
    val result = DataRepository.taskDao.updateCategory(categoryEntity)
    SyncEngine.schedule(SyncEngine.EntityType.CATEGORY)
    return result
}
