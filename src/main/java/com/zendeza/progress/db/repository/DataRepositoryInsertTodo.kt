package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.utilities.INSERT_NO_SYNC

internal fun insertTodoEntity(toDoEntity: ToDoEntity): Long {
    toDoEntity.syncStatus = INSERT_NO_SYNC
    // createDate and clientUpdateTime come from separate clock reads, so they may differ slightly.
    toDoEntity.createDate = System.currentTimeMillis()
    toDoEntity.clientUpdateTime = System.currentTimeMillis()
    val id = DataRepository.taskDao.insertTodo(toDoEntity)
    SyncEngine.schedule(SyncEngine.EntityType.TODO)
    return id
}
