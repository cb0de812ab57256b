package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC

fun updateTask(taskEntity: TaskEntity) : Int {
    taskEntity.clientUpdateTime = System.currentTimeMillis()
    if (taskEntity.syncStatus != INSERT_NO_SYNC && taskEntity.syncStatus != INSERT_UPLOADING) taskEntity.syncStatus = UPDATE_NO_SYNC
    // Status -1 or 0 restamps archiveTime on every update, not just the first change into that
    // status.
    if (taskEntity.status == -1 || taskEntity.status == 0) {
        taskEntity.archiveTime = System.currentTimeMillis()
    }
    val result = DataRepository.taskDao.updateProgress(taskEntity)
    SyncEngine.schedule(SyncEngine.EntityType.TASK)
    return result
}
