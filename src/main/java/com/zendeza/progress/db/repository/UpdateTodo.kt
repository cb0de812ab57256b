package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC

fun updateTodo(toDoEntity: ToDoEntity): Int {
    toDoEntity.clientUpdateTime = System.currentTimeMillis()
    // Insert statuses are left alone, so a pending insert is never relabelled as an update.
    if (toDoEntity.syncStatus != INSERT_NO_SYNC && toDoEntity.syncStatus != INSERT_UPLOADING) toDoEntity.syncStatus =
        UPDATE_NO_SYNC
    val result = DataRepository.taskDao.updateTodo(toDoEntity)
    SyncEngine.schedule(SyncEngine.EntityType.TODO)
    return result
}
