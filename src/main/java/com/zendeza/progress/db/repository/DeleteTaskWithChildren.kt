package com.zendeza.progress.db.repository

import kotlinx.coroutines.launch

internal suspend fun DataRepository.deleteTaskWithChildren(taskId: String) : Int {
    taskDao.getAllTaskChildListByParentId(taskId).forEach { child ->
        taskDao.deleteRecordByTaskId(child.id)
        taskDao.deleteRecordNote(child.id)
        taskDao.deleteTask(child.id)
    }
    taskDao.deleteRecordByTaskId(taskId)
    taskDao.deleteRecordNote(taskId)
    val deleteTaskEntity = taskDao.deleteTask(taskId)

    // Not awaited: the returned count comes only from the parent's local deleteTask, whatever the
    // sync does.
    repositoryScope.launch {
        syncTaskDeletion(taskId)
    }

    return deleteTaskEntity
}
