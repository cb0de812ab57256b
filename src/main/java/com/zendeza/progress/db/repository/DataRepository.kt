package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import com.zendeza.progress.utilities.convertColorToMap
import kotlinx.coroutines.sync.withLock

/**
 * Every sync step runs under SyncLocks.color, so the permission and pause checks are repeated by
 * each caller once it gets the lock.
 */
object DataRepository {

    /**
     * 批量同步色块：
     * 一次最多同步 200 条，每一批内部拆成：
     *  - 一次 insert（走 batchColorList）
     *  - 一次 update（走 updateColorList）
     */
    suspend fun batchColorList(): Int {
        // Returning from inside withLock still releases the lock, because withLock is inline and
        // unlocks in a finally.
        SyncLocks.color.withLock {
            if (!hasVipPermission()) return 0

            if (UserSp.getInstance().syncPaused) return 0

            // 修复时间戳状态的同步元数据
            taskDao.repairColorSyncMetaForTimestampStatus(System.currentTimeMillis())

            // 查询所有本地色块（含 《需要新增》《需要更新》）
            val list = taskDao.getAllLocalColorList()
            // The timestamp repair runs before this early return, so it still happens when nothing
            // is pending.
            if (list.isEmpty()) return 0

            try {
                // 按照200条为一批进行同步
                for (batch in list.chunked(200)) {
                    // 拆分：新增 / 更新
                    val insertList = batch.filter { it.syncStatus == INSERT_NO_SYNC }
                    // Rows with any other status, such as uploading or a success timestamp, are
                    // skipped in this pass.
                    val updateList = batch.filter { it.syncStatus == UPDATE_NO_SYNC }

                    // ---------- 批量新增 ----------
                    if (insertList.isNotEmpty()) {
                        // Every status change below is conditional on the expected current status.
                        // A row whose status changed since the query is left untouched.
                        val insertIds = insertList.map { it.colorId }

                        // 锁定为《上传中》
                        taskDao.updateColorSyncStatusIf(
                            ids = insertIds,
                            newStatus = INSERT_UPLOADING,
                            mustBe = INSERT_NO_SYNC
                        )

                        // This inner try keeps a failed batch from stopping later batches. Its
                        // rows return to the pending status and are retried on a later call.
                        try {
                            val insertBody = hashMapOf<String, Any?>(
                                "records" to insertList.map(::convertColorToMap)
                            )

                            // The body is built from the rows as they were queried, not reread
                            // after they were locked.
                            val result = apiService.batchColorList(insertBody)
                            if (result.isSuccessful()) {
                                // 成功：标记为《成功时间戳》
                                taskDao.updateColorSyncStatusIf(
                                    ids = insertIds,
                                    newStatus = System.currentTimeMillis().toString(),
                                    mustBe = INSERT_UPLOADING
                                )
                            } else {
                                // 新增失败：回退为《需要新增》
                                taskDao.updateColorSyncStatusIf(
                                    ids = insertIds,
                                    newStatus = INSERT_NO_SYNC,
                                    mustBe = INSERT_UPLOADING
                                )
                                LogUtils.e("批量新增颜色失败: ${result.message}")
                            }
                        } catch (e: Exception) {
                            // 异常也回退
                            taskDao.updateColorSyncStatusIf(
                                ids = insertIds,
                                newStatus = INSERT_NO_SYNC,
                                mustBe = INSERT_UPLOADING
                            )
                            LogUtils.e("批量新增颜色异常: ${e.message}")
                        }
                    }

                    // ---------- 批量更新 ----------
                    if (updateList.isNotEmpty()) {
                        val updateIds = updateList.map { it.colorId }

                        // 锁定为《更新上传中》
                        taskDao.updateColorSyncStatusIf(
                            ids = updateIds,
                            newStatus = UPDATE_UPLOADING,
                            mustBe = UPDATE_NO_SYNC
                        )

                        try {
                            val body = hashMapOf<String, Any?>(
                                "records" to updateList.map(::convertColorToMap)
                            )

                            val result = apiService.updateColorList(body)
                            if (result.isSuccessful()) {
                                // 更新成功：标记为《成功时间戳》
                                taskDao.updateColorSyncStatusIf(
                                    ids = updateIds,
                                    newStatus = System.currentTimeMillis().toString(),
                                    mustBe = UPDATE_UPLOADING
                                )
                            } else {
                                // ⚠️ 更新失败的兜底逻辑：改为调用 batchColorList
                                try {
                                    val fallbackBody = hashMapOf<String, Any?>(
                                        "records" to updateList.map(::convertColorToMap)
                                    )
                                    val fallback = apiService.batchColorList(fallbackBody)
                                    if (fallback.isSuccessful()) {
                                        // 兜底成功：标记为《成功时间戳》
                                        taskDao.updateColorSyncStatusIf(
                                            ids = updateIds,
                                            newStatus = System.currentTimeMillis().toString(),
                                            mustBe = UPDATE_UPLOADING
                                        )
                                    } else {
                                        // 兜底也失败：回退为《需要更新》
                                        taskDao.updateColorSyncStatusIf(
                                            ids = updateIds,
                                            newStatus = UPDATE_NO_SYNC,
                                            mustBe = UPDATE_UPLOADING
                                        )
                                        LogUtils.e("批量更新颜色失败: ${result.message} / fallback: ${fallback.message}")
                                    }
                                } catch (e2: Exception) {
                                    // 兜底过程异常：回退为《需要更新》
                                    taskDao.updateColorSyncStatusIf(
                                        ids = updateIds,
                                        newStatus = UPDATE_NO_SYNC,
                                        mustBe = UPDATE_UPLOADING
                                    )
                                    LogUtils.e("批量更新颜色异常: ${e2.message}")
                                }
                            }
                        } catch (e: Exception) {
                            // 异常也回退
                            taskDao.updateColorSyncStatusIf(
                                ids = updateIds,
                                newStatus = UPDATE_NO_SYNC,
                                mustBe = UPDATE_UPLOADING
                            )
                            LogUtils.e("批量更新颜色异常: ${e.message}")
                        }
                    }
                }
            } catch (e: Exception) {
                // This is reached only when an exception escapes the inner handlers. The remaining
                // batches are abandoned.
                LogUtils.e("批量同步颜色致命异常: ${e.message}")
                return -1
            }
        }
        // This also returns 0 when individual batches failed. Only the outer catch returns -1.
        return 0
    }
}
