package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import kotlinx.coroutines.launch

internal suspend fun DataRepository.deleteTodoWithSync(toDoEntity: ToDoEntity) : Int {
    // The local delete happens first, and its count is returned whatever the server outcome.
    val deleteTodoEntity = taskDao.deleteTodo(toDoEntity.todoId)

    repositoryScope.launch {
        // 2. 同步删除到服务器
        try {
            val isLogin = App.isLogin()
            val isVip = hasVipPermission()
            val syncPaused = UserSp.instance.getSyncPaused()

            // When logged out, non-VIP or sync is paused, the server copy is left untouched.
            if (isLogin && isVip && !syncPaused) {
                val deleteTodo = apiService.deleteTodo(mapOf("clientId" to toDoEntity.todoId))
                if (deleteTodo.isSuccessful) {
                    LogUtils.d("待办同步到服务器成功：${toDoEntity.todoId}")
                } else {
                    LogUtils.e("待办同步到服务器失败：${deleteTodo.message}")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("启动待办同步线程异常：${e.message}")
        }
    }

    return deleteTodoEntity
}
