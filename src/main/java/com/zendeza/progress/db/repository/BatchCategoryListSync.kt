package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import com.zendeza.progress.utilities.convertCategoriesToMap
import kotlinx.coroutines.sync.withLock

/**
 * Returns 0 when skipped, when nothing is pending and when chunks were reverted after a failure.
 * Returns -1 only when an exception escapes a chunk's own handlers, and then the remaining chunks
 * are not sent.
 */
suspend fun batchCategoryListSync(): Int {
    // Holding the lock lets only one category sync at a time move rows between statuses.
    return SyncLocks.category.withLock {
        if (!DataRepository.hasVipPermission() || UserSp.getInstance().syncPaused) {
            return@withLock 0
        }
        val taskDao = DataRepository.taskDao
        // Runs before the read so the list below sees the repaired statuses.
        taskDao.repairCategorySyncMetaForTimestampStatus(System.currentTimeMillis())

        val categories = taskDao.getAllLocalCategoryList()
            .filter { it.categoryId != "-1" }
        if (categories.isEmpty()) {
            return@withLock 0
        }

        try {
            // Each request carries at most 200 records. For example, 450 categories go out as 200,
            // 200 and 50.
            categories.chunked(200).forEach { chunk ->
                val insertList = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                // Rows with any other status, such as uploading or an earlier timestamp, are left
                // out of this run.
                val updateList = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                if (insertList.isNotEmpty()) {
                    val insertIds = insertList.map { it.categoryId }
                    // Each row moves from NO_SYNC to UPLOADING here, then to the current time on
                    // success or back to NO_SYNC on failure. The later calls expect UPLOADING as
                    // the current status.
                    taskDao.updateCategorySyncStatusIf(insertIds, INSERT_UPLOADING, INSERT_NO_SYNC)
                    try {
                        val insertRecords = insertList.map { category ->
                            convertCategoriesToMap(category)
                        }
                        val result = apiService.batchCategoryList(
                            hashMapOf("records" to insertRecords)
                        )
                        if (result.isSuccessful) {
                            taskDao.updateCategorySyncStatusIf(insertIds, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                        } else {
                            taskDao.updateCategorySyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增分类失败: ${result.message}")
                        }
                    } catch (e: Exception) {
                        taskDao.updateCategorySyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                        LogUtils.e("批量新增分类异常: ${e.message}")
                    }
                }

                if (updateList.isNotEmpty()) {
                    val updateIds = updateList.map { it.categoryId }
                    taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                    try {
                        val updateRecords = updateList.map { category ->
                            convertCategoriesToMap(category)
                        }
                        val result = apiService.updateCategoryList(
                            hashMapOf("records" to updateRecords)
                        )
                        if (result.isSuccessful) {
                            taskDao.updateCategorySyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                        } else {
                            // Retry the rejected updates through the batch endpoint
                            try {
                                val fallbackRecords = updateList.map { category ->
                                    convertCategoriesToMap(category)
                                }
                                // The batch endpoint gets the same update records, and the rows
                                // stay in UPDATE_UPLOADING until its result is known.
                                val fallbackResult = apiService.batchCategoryList(
                                    hashMapOf("records" to fallbackRecords)
                                )
                                if (fallbackResult.isSuccessful) {
                                    taskDao.updateCategorySyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                                } else {
                                    taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                    LogUtils.e("批量更新分类失败: ${result.message} / fallback: ${fallbackResult.message}")
                                }
                            } catch (e: Exception) {
                                taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                LogUtils.e("批量更新分类异常: ${e.message}")
                            }
                        }
                    } catch (e: Exception) {
                        taskDao.updateCategorySyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                        LogUtils.e("批量更新分类异常: ${e.message}")
                    }
                }
            }
            return@withLock 0
        } catch (e: Exception) {
            LogUtils.e("批量同步分类致命异常: ${e.message}")
            return@withLock -1
        }
    }
}
