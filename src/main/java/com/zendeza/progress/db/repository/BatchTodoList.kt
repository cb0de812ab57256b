package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import com.zendeza.progress.utilities.convertTodoToMap
import kotlinx.coroutines.sync.withLock

private suspend fun DataRepository.batchTodoList(): Int = SyncLocks.todo.withLock {
    if (!hasVipPermission() || UserSp.instance.syncPaused) {
        return@withLock 0
    }
    taskDao.repairTodoSyncMetaForTimestampStatus(System.currentTimeMillis())
    val allTodos = taskDao.getAllLocalTodoList()
    if (allTodos.isEmpty()) return@withLock 0

    try {
        allTodos.chunked(200).forEach { chunk ->
            val insertItems = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
            val updateItems = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

            if (insertItems.isNotEmpty()) {
                val ids = insertItems.map { it.todoId }
                // Each status change names the status it expects, so rows are marked as uploading
                // before the request and only those rows are moved on afterwards.
                taskDao.updateTodoSyncStatusIf(ids, INSERT_UPLOADING, INSERT_NO_SYNC)
                try {
                    val records = insertItems.map { convertTodoToMap(it) }
                    val body = hashMapOf("records" to records)
                    val response = apiService.batchTodoList(body)

                    if (isSuccessful(response)) {
                        // A successful upload stores the current time in milliseconds as the sync
                        // status.
                        taskDao.updateTodoSyncStatusIf(ids, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                    } else {
                        // Putting the rows back to not-synced lets the next run retry them.
                        taskDao.updateTodoSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                        LogUtils.e("批量新增待办失败: ${response.message}")
                    }
                } catch (e: Exception) {
                    taskDao.updateTodoSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                    LogUtils.e("批量新增待办异常: ${e.message}")
                }
            }

            if (updateItems.isNotEmpty()) {
                val ids = updateItems.map { it.todoId }
                taskDao.updateTodoSyncStatusIf(ids, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                try {
                    val records = updateItems.map { convertTodoToMap(it) }
                    val body = hashMapOf("records" to records)
                    val response = apiService.updateTodoList(body)

                    if (isSuccessful(response)) {
                        taskDao.updateTodoSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                    } else {
                        // Retry the same records through the batch endpoint when the update call fails
                        try {
                            val fallback = apiService.batchTodoList(body)
                            if (isSuccessful(fallback)) {
                                taskDao.updateTodoSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                            } else {
                                taskDao.updateTodoSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                LogUtils.e("批量更新待办失败: ${response.message} / fallback: ${fallback.message}")
                            }
                        } catch (fallbackError: Exception) {
                            taskDao.updateTodoSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                            LogUtils.e("批量更新待办异常: ${fallbackError.message}")
                        }
                    }
                } catch (e: Exception) {
                    taskDao.updateTodoSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                    LogUtils.e("批量更新待办异常: ${e.message}")
                }
            }
        }

    } catch (e: Exception) {
        LogUtils.e("批量同步待办致命异常: ${e.message}")
        // An error here stops the remaining batches.
        return@withLock -1
    }
    return@withLock 0
}
