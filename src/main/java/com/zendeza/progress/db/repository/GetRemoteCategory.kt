package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.response.CategoryVO
import com.zendeza.progress.utilities.ConvertVoToEntity
import kotlinx.coroutines.sync.withLock

/**
 * Returns 0 on success or when sync is skipped for non-VIP or paused users, and -1 on a failed
 * request or exception.
 */
internal suspend fun DataRepository.getRemoteCategory() : Int {
    // Hold the shared category sync lock while pulling
    return SyncLocks.category.withLock {
        try {
            val lastSyncTime = UserSp.instance.getCategoryLastSyncTime()
            val allLatestCategories = mutableListOf<CategoryVO>()
            var currentPage = 1
            var hasMoreData = true

            if (hasVipPermission() && !UserSp.instance.getSyncPaused()) {
                // Page through all categories changed since lastSyncTime
                while (hasMoreData) {
                    val categoryResponse =
                        apiService.getCategory(lastSyncTime, "$currentPage", "1000")

                    if (!categoryResponse.isSuccessful) {
                        LogUtils.e("同步分类请求失败: ${categoryResponse.message}")
                        // Nothing has been written yet, so a failed page discards earlier pages
                        // and leaves lastSyncTime unchanged for a retry.
                        return@withLock -1
                    }

                    val page = categoryResponse.data
                    // Paging stops on a null or empty page. For example, 2500 changes take pages 1
                    // to 3 plus an empty page 4.
                    if (page == null || page.list.isEmpty()) {
                        hasMoreData = false
                    } else {
                        allLatestCategories.addAll(page.list)
                        currentPage++
                    }
                }

                val categories = allLatestCategories
                // Collect deleted records (isDelete==1) and upsert the rest, keeping newer unsynced local changes
                val toDelete = mutableListOf<String>()

                for (categoryVO in categories) {
                    if (categoryVO.isDelete == 1 && categoryVO.clientId != null) {
                        toDelete.add(categoryVO.clientId as String)
                    } else {
                        val remoteEntity = ConvertVoToEntity.convertCategoryVOToEntity(categoryVO)
                        val localEntity =
                            categoryVO.clientId?.let { taskDao.getCategoryById(it) }

                        if (localEntity == null) {
                            taskDao.insertCategory(remoteEntity)
                        } else {
                            val localStatus = localEntity.syncStatus
                            // Equal timestamps let the remote version overwrite.
                            if (PENDING_SYNC_STATES.contains(localStatus) &&
                                localEntity.clientUpdateTime > remoteEntity.clientUpdateTime
                            ) {
                                // Local change is newer and not yet synced: keep it
                            } else {
                                taskDao.updateCategory(remoteEntity)
                            }
                        }
                    }
                }

                // Deletes run after all upserts, so a clientId also upserted in this batch ends up
                // deleted.
                if (toDelete.isNotEmpty()) {
                    for (clientId in toDelete) {
                        taskDao.deleteCategory(clientId)
                    }
                }

                // Update sync time only when something was pulled
                if (categories.isNotEmpty()) {
                    UserSp.instance.setCategoryLastSyncTime(System.currentTimeMillis())
                }
            }

            return@withLock 0
        } catch (e: Exception) {
            LogUtils.e("同步分类异常: ${e.message}")
            return@withLock -1
        }
    }
}
