package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.response.TodoVO
import com.zendeza.progress.utilities.ConvertVoToEntity
import kotlinx.coroutines.sync.withLock

internal suspend fun remoteTodoSync(): Int = SyncLocks.todo.withLock {
    if (!DataRepository.hasVipPermission() || UserSp.instance.syncPaused) return@withLock 0
    val todoList = mutableListOf<TodoVO>()
    val deleteList = mutableListOf<String>()
    var ret = 0
    try {
        val limit = 1000
        val lastSyncTime = UserSp.instance.todoLastSyncTime
        var page = 1
        var hasMore = true
        // Fetches pages of 1000 changed since lastSyncTime until a page is null or empty, and
        // collects them all before any local write.
        while (hasMore) {
            val response = getApiService().getTodo(lastSyncTime, page.toString(), limit.toString())
            if (!response.isSuccessful()) {
                LogUtils.e("同步待办请求失败: ${response.message}")
                ret = -1
                break
            }
            val res = response.data
            if (res == null || res.list.isEmpty()) {
                hasMore = false
                continue
            }
            todoList.addAll(res.list)
            page += 1
        }
        todoList.forEach { item ->
            if (item.isDelete == 1 && item.clientId != null) {
                deleteList.add(item.clientId)
                return@forEach
            }
            val entity = ConvertVoToEntity.convertTodoVOToEntity(item)
            val local = item.clientId?.let { DataRepository.taskDao.getTodoById(it) }
            when {
                local == null -> DataRepository.taskDao.insertTodo(entity)
                // A local row still pending sync and strictly newer than the server copy is kept.
                // Ties go to the server.
                local.syncStatus in DataRepository.PENDING_SYNC_STATES && local.clientUpdateTime > entity.clientUpdateTime -> {
                    // keep local pending changes
                }
                else -> DataRepository.taskDao.updateTodo(entity)
            }
        }
        deleteList.forEach { DataRepository.taskDao.deleteTodo(it) }
        // The sync time moves forward only when at least one item arrived.
        if (todoList.isNotEmpty()) {
            UserSp.instance.todoLastSyncTime = System.currentTimeMillis()
        }
    } catch (e: Exception) {
        LogUtils.e("同步待办异常: ${e.message}")
        ret = -1
    }
    ret
}
