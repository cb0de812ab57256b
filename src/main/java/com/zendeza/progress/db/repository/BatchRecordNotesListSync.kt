package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.INSERT_NO_SYNC
import com.zendeza.progress.utilities.INSERT_UPLOADING
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.UPDATE_UPLOADING
import com.zendeza.progress.utilities.convertRecordNoteToMap
import kotlinx.coroutines.sync.withLock

private suspend fun batchRecordNotesListSync(): Int {
    // Holding the record-note lock serializes sync runs. The early returns inside withLock still
    // release it.
    return SyncLocks.recordNote.withLock {
        if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return 0
        DataRepository.taskDao.repairRecordNoteSyncMetaForTimestampStatus(System.currentTimeMillis())
        val localNotes = DataRepository.taskDao.getAllLocalRecordNoteList()
        if (localNotes.isEmpty()) {
            return 0
        }
        try {
            // Works in chunks of 200. A failed chunk reverts only its own ids, and later chunks
            // still run.
            localNotes.chunked(200).forEach { chunk ->
                val insertList = chunk.filter { it.syncStatus == INSERT_NO_SYNC }
                val updateList = chunk.filter { it.syncStatus == UPDATE_NO_SYNC }

                if (insertList.isNotEmpty()) {
                    val insertIds = insertList.map { it.noteId }
                    // The change is conditional on the old status, so only rows still
                    // INSERT_NO_SYNC are claimed. Rows with any other status are left alone.
                    DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, INSERT_UPLOADING, INSERT_NO_SYNC)
                    try {
                        val resp = apiService.batchRecordNotesList(hashMapOf("records" to insertList.map { it.convertRecordNoteToMap() }))
                        if (resp.isSuccessful()) {
                            // Success stores the current time as the status. Only rows still
                            // INSERT_UPLOADING are touched, so a row whose status changed during
                            // the upload keeps that status.
                            DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, System.currentTimeMillis().toString(), INSERT_UPLOADING)
                        } else {
                            // Reverting to INSERT_NO_SYNC lets the next run pick these rows up
                            // again.
                            DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                            LogUtils.e("批量新增笔记失败: ${resp.message}")
                        }
                    } catch (e: Exception) {
                        DataRepository.taskDao.updateRecordNoteSyncStatusIf(insertIds, INSERT_NO_SYNC, INSERT_UPLOADING)
                        LogUtils.e("批量新增笔记异常: ${e.message}")
                    }
                }

                if (updateList.isNotEmpty()) {
                    val updateIds = updateList.map { it.noteId }
                    DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_UPLOADING, UPDATE_NO_SYNC)
                    try {
                        val resp = apiService.updateRecordNotesList(hashMapOf("records" to updateList.map { it.convertRecordNoteToMap() }))
                        if (resp.isSuccessful()) {
                            DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                        } else {
                            // 更新失败时改用批量新增接口再提交一次
                            try {
                                // This sends the same records to the insert endpoint. If both
                                // calls fail, the rows go back to UPDATE_NO_SYNC.
                                val resp2 = apiService.batchRecordNotesList(hashMapOf("records" to updateList.map { it.convertRecordNoteToMap() }))
                                if (resp2.isSuccessful()) {
                                    DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, System.currentTimeMillis().toString(), UPDATE_UPLOADING)
                                } else {
                                    DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                    LogUtils.e("批量更新笔记失败: ${resp.message} / fallback: ${resp2.message}")
                                }
                            } catch (e: Exception) {
                                DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                                LogUtils.e("批量更新笔记异常: ${e.message}")
                            }
                        }
                    } catch (e: Exception) {
                        DataRepository.taskDao.updateRecordNoteSyncStatusIf(updateIds, UPDATE_NO_SYNC, UPDATE_UPLOADING)
                        LogUtils.e("批量更新笔记异常: ${e.message}")
                    }
                }
            }
            // Returns 0 even when some chunks failed. -1 comes only from an exception that escapes
            // the per-request handlers.
            return 0
        } catch (e: Exception) {
            LogUtils.e("批量同步笔记致命异常: ${e.message}")
            return -1
        }
    }
}
