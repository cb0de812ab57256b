package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.response.RecordNotesVO
import com.zendeza.progress.utilities.ConvertVoToEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * 拉取云端笔记并结合脏数据规则写回本地。
 */
internal suspend fun DataRepository.getRemoteRecordNote(): Int = withContext(Dispatchers.IO) {
    // Same flow as the color pull under its own lock. 0 means skipped or finished, and -1 means
    // failure.
    SyncLocks.recordNote.withLock {
        if (!hasVipPermission() || UserSp.getInstance().syncPaused) return@withLock 0

        val lastSyncTime = UserSp.getInstance().noteLastSyncTime
        val pageSize = 1000

        try {
            val allRecordNotes = mutableListOf<RecordNotesVO>()

            var page = 1
            var hasMore = true
            val deletedRecordNoteIds = mutableListOf<String>()

            while (hasMore) {
                val response = apiService.getRecordNote(
                    startAt = lastSyncTime,
                    pageNum = page.toString(),
                    pageSize = pageSize.toString()
                )
                // Returning here writes nothing local and keeps noteLastSyncTime, so the next run
                // restarts from page 1 with the same start time.
                if (!response.isSuccessful) {
                    LogUtils.e("同步笔记请求失败: ${response.message}")
                    return@withLock -1
                }
                val pageData = response.data
                // Paging stops only at an empty or missing list, so every pull costs one extra
                // request. For example, 1,200 changes fetch pages 1 and 2, then an empty page 3.
                if (pageData?.list.isNullOrEmpty()) {
                    hasMore = false
                } else {
                    allRecordNotes.addAll(pageData!!.list!!)
                    page++
                }
            }

            allRecordNotes.forEach { recordNotesVO ->
                val remoteRecordNoteId = recordNotesVO.clientId
                // Deleted notes skip conversion and are removed only after all upserts.
                if (recordNotesVO.isDelete == 1 && remoteRecordNoteId != null) {
                    deletedRecordNoteIds.add(remoteRecordNoteId)
                    return@forEach
                }

                val noteEntity = ConvertVoToEntity.convertRecordNoteVOToEntity(recordNotesVO)
                val existingNote = remoteRecordNoteId?.let { taskDao.getRecordNoteById(it) }
                if (existingNote == null) {
                    taskDao.insertRecordNote(noteEntity)
                } else if (existingNote.syncStatus in PENDING_SYNC_STATES) {
                    // 本地存在待同步的更改，只有更新时间更新才覆盖
                    if (existingNote.clientUpdateTime <= noteEntity.clientUpdateTime) {
                        taskDao.updateRecordNote(noteEntity)
                    }
                } else {
                    // 本地数据已同步，直接用远端数据覆盖
                    taskDao.updateRecordNote(noteEntity)
                }
            }

            if (deletedRecordNoteIds.isNotEmpty()) {
                deletedRecordNoteIds.forEach { noteId ->
                    taskDao.deleteRecordNote(noteId)
                }
            }

            // This is stamped with the device clock after all writes. An empty pull keeps the
            // previous start time.
            if (allRecordNotes.isNotEmpty()) {
                UserSp.getInstance().noteLastSyncTime = System.currentTimeMillis()
            }

            return@withLock 0
        } catch (e: Exception) {
            LogUtils.e("同步笔记异常: ${e.message}")
            return@withLock -1
        }
    }
}
