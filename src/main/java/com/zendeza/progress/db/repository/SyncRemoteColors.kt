package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.response.ColorVO
import com.zendeza.progress.utilities.ConvertVoToEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 拉取云端颜色并结合脏数据规则写回本地。
 */
internal suspend fun DataRepository.getRemoteColor(): Int = withContext(Dispatchers.IO) {
    // Holding the color lock keeps two pulls from interleaving writes. Returns 0 when skipped or
    // finished and -1 on any failure.
    SyncLocks.color.withLock {
        if (!hasVipPermission() || UserSp.getInstance().syncPaused) return@withLock 0

        val lastSyncTime = UserSp.getInstance().colorLastSyncTime
        val pageSize = 1000

        try {
            val allColors = mutableListOf<ColorVO>()

            var page = 1
            var hasMore = true
            val deletedColorIds = mutableListOf<String>()

            while (hasMore) {
                val response = apiService.getColor(
                    startAt = lastSyncTime,
                    pageNum = page.toString(),
                    pageSize = pageSize.toString()
                )
                // A failed page returns before any local write and keeps the last sync time, so
                // the next pull refetches every page from the same start.
                if (!response.isSuccessful) {
                    LogUtils.e("同步颜色请求失败: ${response.message}")
                    return@withLock -1
                }
                val pageData = response.data
                // Paging ends only at an empty or missing list. For example, 2,500 changes take
                // full pages 1 and 2, a partial page 3, then an empty page 4.
                if (pageData?.list.isNullOrEmpty()) {
                    hasMore = false
                } else {
                    allColors.addAll(pageData!!.list!!)
                    page++
                }
            }

            allColors.forEach { colorVO ->
                val remoteColorId = colorVO.clientId
                if (colorVO.isDelete == 1 && remoteColorId != null) {
                    deletedColorIds.add(remoteColorId)
                    return@forEach
                }

                val color = ConvertVoToEntity.convertColorVOToEntity(colorVO)
                val existingColor = remoteColorId?.let { taskDao.getColorById(it) }
                if (existingColor == null) {
                    // 新建前检查本地是否已有同 hex 颜色，有则跳过插入并触发云端删除
                    val duplicates = taskDao.getColorsByHex(color.color)
                    if (duplicates.isEmpty()) {
                        taskDao.insertColor(color)
                    } else {
                        LogUtils.d(
                            "[Pull] 远端颜色 ${color.colorId}(${color.color}) 与本地已有同 hex 重复 " +
                                "→ 跳过 insert，触发云端 delete"
                        )
                        // This runs outside the lock and is not awaited, so its result never
                        // changes the returned code.
                        repositoryScope.launch {
                            colorDuplicateDelete(color)
                        }
                    }
                } else if (existingColor.syncStatus in PENDING_SYNC_STATES) {
                    // A pending local edit survives only when it is strictly newer; on equal times
                    // the remote copy wins.
                    if (existingColor.clientUpdateTime <= color.clientUpdateTime) {
                        taskDao.updateColor(color)
                    }
                } else {
                    taskDao.updateColor(color)
                }
            }

            // Deletions are applied only after every upsert in the batch.
            if (deletedColorIds.isNotEmpty()) {
                deletedColorIds.forEach { colorId ->
                    taskDao.deleteColor(colorId)
                }
            }

            // This uses the device clock at the end of the pull, not a server time. An empty pull
            // leaves the start time unchanged.
            if (allColors.isNotEmpty()) {
                UserSp.getInstance().colorLastSyncTime = System.currentTimeMillis()
            }

            return@withLock 0
        } catch (e: Exception) {
            LogUtils.e("同步颜色异常: ${e.message}")
            return@withLock -1
        }
    }
}
