package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.response.PageData
import com.zendeza.progress.response.TaskVO
import com.zendeza.progress.utilities.ConvertVoToEntity
import kotlinx.coroutines.sync.withLock

/**
 * 从服务端拉取最新的任务数据
 * 确保未同步的本地数据不被覆盖
 */
internal suspend fun syncRemoteTasks(): Int = SyncLocks.task.withLock {
    // A skip returns 0, the same as a completed sync, so callers cannot tell the two apart.
    if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return@withLock 0
    val lastSyncTime = UserSp.instance.taskLastSyncTime
    try {

        val allTasks = mutableListOf<TaskVO>()
        val deletes = mutableListOf<String>()
        var currentPage = 1
        val pageSize = 1000

        // Pages are requested until the server's curPage reaches totalPages or data is null. With
        // totalPages 3, that is three requests.
        do {
            val response = apiService.getTask(lastSyncTime, currentPage.toString(), pageSize.toString())
            if (!response.isSuccessful) {
                LogUtils.e("同步任务请求失败: ${response.message}")
                return@withLock -1
            }
            val pageData: PageData<TaskVO>? = response.data
            if (pageData == null) break

            allTasks.addAll(pageData.list)
            currentPage++
        } while (pageData.curPage < pageData.totalPages)

        // Every page is fetched before anything is written, so a failed page returns -1 with the
        // local tables untouched.
        for (vo in allTasks) {
            val clientId = vo.clientId

            // 只有 clientId 存在时才视为删除（防止误删）
            if (vo.isDelete == 1 && clientId != null) {
                deletes += clientId
                continue
            }
            val entity = ConvertVoToEntity.convertTaskVOToEntity(vo)

            // A task without a clientId is always inserted, never matched.
            val existing = clientId?.let { id ->
                DataRepository.taskDao.getTaskInfoById(id)
            }
            if (existing == null) {
                DataRepository.taskDao.insertTask(entity)
            } else {
                // 本地有待同步且本地版本更新时跳过
                if (existing.syncStatus in DataRepository.PENDING_SYNC_STATES &&
                    existing.clientUpdateTime > entity.clientUpdateTime
                ) continue

                DataRepository.taskDao.updateProgress(entity)
            }
        }

        // Deletions run after the upserts and also remove the task's records and record notes.
        if (deletes.isNotEmpty()) {
            deletes.forEach { id ->
                DataRepository.taskDao.deleteTask(id)
                DataRepository.taskDao.deleteRecordByTaskId(id)
                DataRepository.taskDao.deleteRecordNoteByTaskId(id)
            }
        }
        // The stamp uses device time and advances only when rows arrived. A failure leaves it
        // unchanged, so the same window is fetched again.
        if (allTasks.isNotEmpty()) {
            UserSp.instance.taskLastSyncTime = System.currentTimeMillis()
        }
        return@withLock 0
    } catch (e: Exception) {
        LogUtils.e("同步任务异常: ${e.message}")
        return@withLock -1
    }
}
