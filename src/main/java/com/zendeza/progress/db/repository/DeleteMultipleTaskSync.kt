package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.base.App
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp

/**
 * 删除多个任务的后台同步函数
 * 仅在用户已登录、具有会员功能权限且用户设置允许同步时执行
 *
 * @param idsToDelete 要删除的任务ID列表
 */
internal suspend fun deleteMultipleTaskSync(idsToDelete: List<String>) {
    // Sends nothing unless the user is logged in, has VIP permission and sync is not paused. Any
    // exception is only logged, so the local deletion stays in place.
    try {
        // 检查用户是否已登录，只有登录用户才需要同步数据到服务器
        if (App.isLogin()) {
            // 检查用户是否有会员权限，非会员用户无法使用云同步功能
            if (DataRepository.hasVipPermission()) {
                // 检查用户是否暂停了同步功能，用户可手动关闭同步
                if (!UserSp.getInstance().syncPaused) {
                    // 构建删除任务的请求参数：clientIds数组
                    val params = mapOf("clientIds" to idsToDelete)

                    // 调用API服务删除多个任务
                    apiService.deleteTasks(params)

                }
            }
        }
    } catch (e: Exception) {
        // 捕获批量删除同步过程中的任何异常，避免同步失败影响本地操作
        LogUtils.e("批量任务删除同步异常：${e.message}")
    }
}
