package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.response.TaskRecordVO
import com.zendeza.progress.utilities.ConvertVoToEntity
import kotlinx.coroutines.sync.withLock

/**
 * 从服务端拉取最新任务记录数据
 * 确保未同步的本地数据不被覆盖
 */
internal suspend fun syncRemoteTaskRecords(): Int = SyncLocks.record.withLock {
    if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return@withLock 0
    val lastSyncTime = UserSp.instance.recordLastSyncTime
    try {

        val allRecords = mutableListOf<TaskRecordVO>()
        val deletes = mutableListOf<String>()
        var currentPage = 1
        val pageSize = 1000
        var hasMore = true

        // The loop stops only on a null or empty page, so there is always one extra request. 2500
        // records at 1000 per page take four requests.
        while (hasMore) {
            val response = apiService.getTaskRecord(lastSyncTime, currentPage.toString(), pageSize.toString())
            if (!response.isSuccessful) {
                LogUtils.e("同步任务记录请求失败: ${response.message}")
                return@withLock -1
            }
            val pageData = response.data
            if (pageData != null && pageData.list.isNotEmpty()) {
                allRecords.addAll(pageData.list)
                currentPage++
            } else {
                hasMore = false
            }
        }

        for (vo in allRecords) {
            val clientId = vo.clientId

            if (vo.isDelete == 1 && clientId != null) {
                deletes += clientId
                continue
            }
            val entity = ConvertVoToEntity.convertTaskRecordVOToEntity(vo)

            // 冲突检测：有待同步的本地记录且版本更新时跳过
            val existing = clientId?.let { DataRepository.taskDao.getRecordById(it) }
            // A record without a clientId is always inserted, never matched.
            if (existing == null) {
                DataRepository.taskDao.insertRecord(entity)
            } else {
                if (existing.syncStatus in DataRepository.PENDING_SYNC_STATES &&
                    existing.clientUpdateTime > entity.clientUpdateTime
                ) continue
                DataRepository.taskDao.updateTaskRecord(entity)
            }
        }
        // Only the record row is deleted, after all upserts.
        deletes.forEach { DataRepository.taskDao.deleteRecord(it) }
        // The device-time stamp advances only when rows arrived. A failure keeps the old window.
        if (allRecords.isNotEmpty()) {
            UserSp.instance.recordLastSyncTime = System.currentTimeMillis()
        }
        return@withLock 0
    } catch (e: Exception) {
        LogUtils.e("同步任务记录异常: ${e.message}")
        return@withLock -1
    }
}
