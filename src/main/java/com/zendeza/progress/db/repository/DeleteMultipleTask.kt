package com.zendeza.progress.db.repository

import com.zendeza.progress.db.entity.TaskEntity
import kotlinx.coroutines.launch

/**
 * 批量删除任务及其子任务
 * 会逐层查找所有子任务，并一并删除
 *
 * @param data 要删除的任务列表
 * @return 批量删除操作影响的行数
 */
suspend fun deleteMultipleTask(data: List<TaskEntity>): Int {
    // Duplicate tasks in the input give one id. An empty input returns 0 without touching the
    // database or the server.
    val taskIds = data.map { it.id }.distinct()
    if (taskIds.isEmpty()) return 0

    // 使用 BFS 逐层查询所有的子任务ID
    val allTaskIdsToDelete = mutableSetOf<String>()
    allTaskIdsToDelete.addAll(taskIds)

    var currentLevelIds = taskIds
    while (currentLevelIds.isNotEmpty()) {
        val nextLevelIds = DataRepository.taskDao.getTaskIdsByParentIds(currentLevelIds)
        // Filter out ids we've already encountered to prevent loops
        val newIds = nextLevelIds.filter { !allTaskIdsToDelete.contains(it) }
        // Ids already in the set are skipped, so a parent cycle still ends the loop. For example,
        // A→B→C gives the levels [A], [B], [C] and the result {A, B, C}.
        if (newIds.isEmpty()) break

        allTaskIdsToDelete.addAll(newIds)
        currentLevelIds = newIds
    }

    val finalIds = allTaskIdsToDelete.toList()
    // Records and notes of every descendant are deleted along with the tasks.
    DataRepository.taskDao.deleteRecordsByTaskIds(finalIds)
    DataRepository.taskDao.deleteRecordNotesByTaskIds(finalIds)

    val deleteMultipleTaskCount = DataRepository.taskDao.deleteMultipleTask(finalIds)

    // 启动协程进行关联任务的删除同步
    DataRepository.repositoryScope.launch {
        // The launch does not wait, so the returned count reflects only local rows.
        deleteMultipleTaskSync(finalIds)
    }

    // 返回成功删除的任务数量
    return deleteMultipleTaskCount
}
