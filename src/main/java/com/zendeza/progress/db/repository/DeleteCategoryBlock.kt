package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import kotlinx.coroutines.launch

/**
 * 删除分类，并在后台同步删除到服务器
 */
internal suspend fun deleteCategoryBlock(
    categoryEntity: CategoryEntity
): Int {
    // The local delete finishes before sync starts, and its count is returned without waiting for
    // the server.
    val deleteCount = DataRepository.taskDao.deleteCategory(categoryEntity.categoryId)
    // 启动协程并行执行分类删除同步
    DataRepository.repositoryScope.launch {
        try {
            // When logged out, without VIP, or with sync paused, only the local delete happens.
            if (!App.isLogin() || !DataRepository.hasVipPermission() || UserSp.instance.syncPaused) {
                return@launch
            }
            
            val response = apiService.deleteCategory(mapOf("clientId" to categoryEntity.categoryId))
            
            if (response.isSuccessful) {
                LogUtils.d("分类删除同步到服务器成功：${categoryEntity.categoryId}")
            } else {
                LogUtils.e("分类删除同步到服务器失败：${response.message}")
            }
        } catch (e: Exception) {
            // Failures are only logged and never reach the caller.
            LogUtils.e("启动分类删除同步线程异常：${e.message}")
        }
    }
    return deleteCount
}
