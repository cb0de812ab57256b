package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import com.zendeza.progress.utilities.convertTaskToMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object DataRepository {
    //待同步的项目数据
    suspend fun batchTaskList():Int = withContext(Dispatchers.IO) {
        // The lock keeps two sync runs from picking up and flipping the same rows at once.
        SyncLocks.task.withLock {
            // A skipped run returns 0, the same value as a completed one.
            if (!hasVipPermission() || UserSp.getInstance().syncPaused) return@withContext 0

            // Taken before the repair, so any timestamp status written later in this run is newer
            // than this bound.
            val staleUploadingBefore = System.currentTimeMillis()
            taskDao.repairTaskSyncMetaForTimestampStatus(staleUploadingBefore)
            val tasks = taskDao.getAllLocalTask()
            if (tasks.isEmpty())  return@withContext 0

            try {
                // 每批最多 200 条
                tasks.chunked(200).forEach { chunk ->
                    val newTasks = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                    // Rows in any other status are left out of both batches. For example, 450
                    // local tasks give chunks of 200, 200 and 50.
                    val updateTasks = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                    // 批量新增
                    if (newTasks.isNotEmpty()) {
                        val ids = newTasks.map { it.id }
                        // Rows are marked uploading before the request, so every failure path
                        // below must reset them.
                        taskDao.updateTaskSyncStatusIf(ids, INSERT_UPLOADING, INSERT_NO_SYNC)
                        try {
                            val records = newTasks.map { convertTaskToMap(it) }
                            val body = hashMapOf<String, Any?>("records" to records)
                            val response = apiService.batchTaskList(body)
                            if (response.isSuccessful()) {
                                // On success the status becomes the current time as a string.
                                taskDao.updateTaskSyncStatusIf(ids, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                            } else {
                                // 批量失败：重置为待同步状态，等待下次重试
                                taskDao.updateTaskSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                                LogUtils.e("批量新增任务失败: ${response.message}")
                            }
                        } catch (e: Exception) {
                            // 异常：重置为待同步状态，等待下次重试
                            taskDao.updateTaskSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增任务异常: ${e.message}")
                        }
                    }

                    // 批量更新
                    if (updateTasks.isNotEmpty()) {
                        val ids = updateTasks.map { it.id }
                        taskDao.updateTaskSyncStatusIf(ids, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                        try {
                            val records = updateTasks.map { convertTaskToMap(it) }
                            val body = hashMapOf<String, Any?>("records" to records)
                            val response = apiService.updateTaskList(body)
                            if (response.isSuccessful()) {
                                taskDao.updateTaskSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                            } else {
                                // updateTaskList 失败时回退到 batchTaskList 重试
                                try {
                                    // The update batch is resent through the insert endpoint. The
                                    // rows still carry UPDATE_UPLOADING.
                                    val fallbackResponse = apiService.batchTaskList(hashMapOf<String, Any?>("records" to updateTasks.map { convertTaskToMap(it) }))
                                    if (fallbackResponse.isSuccessful()) {
                                        taskDao.updateTaskSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                                    } else {
                                        // 批量失败：重置为待同步状态，等待下次重试
                                        taskDao.updateTaskSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                        LogUtils.e("批量更新任务失败: ${response.message} / fallback: ${fallbackResponse.message}")
                                    }
                                } catch (fallbackError: Exception) {
                                    taskDao.updateTaskSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                    LogUtils.e("批量更新任务异常: ${fallbackError.message}")
                                }
                            }
                        } catch (e: Exception) {
                            taskDao.updateTaskSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                            LogUtils.e("批量更新任务异常: ${e.message}")
                        }
                    }
                }
                // Returns 0 even if some batches failed. Those rows were reset to their no-sync
                // status and logged, and are not counted here.
                return@withContext 0
            } catch (e: Exception) {
                LogUtils.e("批量同步任务致命异常: ${e.message}")
                // Reached only when an error escapes the per-batch handlers, such as a failing
                // status write in a catch block.
                return@withContext -1
            }
        }
    }
}
