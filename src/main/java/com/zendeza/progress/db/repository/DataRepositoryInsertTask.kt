package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC

internal fun insertTaskEntity(taskEntity: TaskEntity): Long {
    // Places the new task last. For example, with 5 existing tasks it gets orderIndex 6.
    taskEntity.orderIndex = DataRepository.taskDao.getTaskCount() + 1
    taskEntity.clientUpdateTime = System.currentTimeMillis()
    taskEntity.syncStatus = INSERT_NO_SYNC
    val id = DataRepository.taskDao.insertTask(taskEntity)
    SyncEngine.schedule(SyncEngine.EntityType.TASK)
    return id
}
