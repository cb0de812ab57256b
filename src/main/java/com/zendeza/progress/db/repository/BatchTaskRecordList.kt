package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import com.zendeza.progress.utilities.convertRecordToMap
import kotlinx.coroutines.sync.withLock

/**
 * 批量同步任务记录（每批 200 条上传）
 * 在记录锁内执行
 */
suspend fun batchTaskRecordListLocked(): Int = SyncLocks.record.withLock {
    if (!DataRepository.hasVipPermission()) return 0
    if (UserSp.getInstance().syncPaused) return 0
    val now = System.currentTimeMillis()
    DataRepository.taskDao.repairRecordSyncMetaForTimestampStatus(now)
    val all = DataRepository.taskDao.getAllLocalTaskRecordList()
    if (all.isEmpty()) return 0
    try {
        // Records are sent in chunks of 200, so 450 pending records make three requests per kind:
        // 200, 200 and 50.
        all.chunked(200).forEach { chunk ->
            val insertList = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
            val updateList = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

            if (insertList.isNotEmpty()) {
                val ids = insertList.map { it.recordId }
                // Only records still INSERT_NO_SYNC move to INSERT_UPLOADING, and later writes
                // expect INSERT_UPLOADING.
                DataRepository.taskDao.updateRecordSyncStatusIf(ids, INSERT_UPLOADING, INSERT_NO_SYNC)
                try {
                    val listMap = insertList.map { record -> convertRecordToMap(record) }
                    val resp = apiService.batchTaskRecordList(hashMapOf("records" to listMap))
                    if (isSuccessful(resp)) {
                        // On success the status becomes the current time in milliseconds as a
                        // string.
                        DataRepository.taskDao.updateRecordSyncStatusIf(ids, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                    } else {
                        // Reverting to INSERT_NO_SYNC lets the next run retry these records.
                        DataRepository.taskDao.updateRecordSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                        LogUtils.e("批量新增任务记录失败: ${resp.message}")
                    }
                } catch (e: Exception) {
                    DataRepository.taskDao.updateRecordSyncStatusIf(ids, INSERT_NO_SYNC, INSERT_UPLOADING)
                    LogUtils.e("批量新增任务记录异常: ${e.message}")
                }
            }

            if (updateList.isNotEmpty()) {
                val ids = updateList.map { it.recordId }
                DataRepository.taskDao.updateRecordSyncStatusIf(ids, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                try {
                    val listMap = updateList.map { record -> convertRecordToMap(record) }
                    val resp = apiService.updateTaskRecordList(hashMapOf("records" to listMap))
                    if (isSuccessful(resp)) {
                        DataRepository.taskDao.updateRecordSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                    } else {
                        // 更新接口失败时，改用批量新增接口再提交一次
                        val fallbackListMap = updateList.map { record -> convertRecordToMap(record) }
                        // The same records are sent once more through the insert endpoint, and
                        // success still marks them synced.
                        val fallbackResp = apiService.batchTaskRecordList(hashMapOf("records" to fallbackListMap))
                        if (isSuccessful(fallbackResp)) {
                            DataRepository.taskDao.updateRecordSyncStatusIf(ids, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                        } else {
                            DataRepository.taskDao.updateRecordSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                            LogUtils.e("批量更新任务记录失败: ${resp.message} / fallback: ${fallbackResp.message}")
                        }
                    }
                } catch (e: Exception) {
                    DataRepository.taskDao.updateRecordSyncStatusIf(ids, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                    LogUtils.e("批量更新任务记录异常: ${e.message}")
                }
            }
        }
        // Failed chunks are reverted and logged but still return 0; -1 comes only from exceptions
        // outside the per-kind handlers.
        return 0
    } catch (e: Exception) {
        LogUtils.e("批量同步任务记录致命异常: ${e.message}")
        return -1
    }
}
