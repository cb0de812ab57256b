package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp
import kotlinx.coroutines.launch

/**
 * 删除颜色，并在后台同步删除到服务器
 */
internal suspend fun deleteColorBlock(
    colorEntity: ColorEntity
): Int {
    // The count is returned at once; the server delete below is not awaited.
    val deleteCount = DataRepository.taskDao.deleteColor(colorEntity.colorId)
    // 启动协程并行执行颜色删除同步
    DataRepository.repositoryScope.launch {
        try {
            // When logged out, without VIP, or with sync paused, the server copy is left
            // untouched.
            if (!App.isLogin() || !DataRepository.hasVipPermission() || UserSp.instance.syncPaused) {
                return@launch
            }

            val response = apiService.deleteColor(mapOf("clientId" to colorEntity.colorId))

            if (response.isSuccessful) {
                LogUtils.d("颜色同步到服务器成功：${colorEntity.colorId}")
            } else {
                LogUtils.e("颜色同步到服务器失败：${response.message}")
            }
        } catch (e: Exception) {
            // Network errors are only logged.
            LogUtils.e("颜色同步线程异常：${e.message}")
        }
    }
    return deleteCount
}
