package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp

/**
 * 删除记录备份后台同步函数
 *
 * 这个挂起函数负责删除记录后将删除操作备份到服务器端。
 * 同步逻辑包括用户登录状态检查、会员权限验证和同步开关检查。
 * 仅在用户已登录、具有会员功能权限且用户设置允许同步时执行
 *
 * @param recordEntity 被删除的记录实体对象，包含记录信息
 */
internal suspend fun deleteRecordSync(recordEntity: RecordEntity) {
    // Runs in the background after the local row is deleted. It sends nothing unless the user is
    // logged in, has VIP permission and sync is not paused. A skipped call, a failed response or
    // an exception is only logged and never retried here, so the server copy can remain.
    try {
        // 检查用户是否已登录，只有登录用户才需要同步数据到服务器
        if (App.isLogin()) {
            // 检查用户是否有会员权限，非会员用户无法使用云同步功能
            if (DataRepository.hasVipPermission()) {
                // 检查用户是否暂停了同步功能，用户可手动关闭同步
                if (!UserSp.getInstance().syncPaused) {
                    /**
                     * 删除记录备份到服务器
                     */
                    // 构建删除记录的请求参数
                    val params = mapOf("clientId" to recordEntity.recordId)

                    // 调用API服务删除记录
                    val response = apiService.deleteTaskRecord(params)

                    // 处理删除响应结果
                    if (response.isSuccessful()) {
                        // 删除同步成功，记录日志便于调试和监控
                        LogUtils.d("记录删除同步到服务器成功：${recordEntity.recordId}")
                    } else {
                        // 删除同步失败，记录错误信息便于问题排查
                        LogUtils.e("记录删除同步到服务器失败：${response.message}")
                    }
                }
            }
        }
    } catch (e: Exception) {
        // 捕获删除同步过程中的任何异常，避免同步失败影响本地删除
        LogUtils.e("启动记录删除同步线程异常：${e.message}")
    }
}
