package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.network.isSuccessful
import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp

/**
 * 删除想法备份到服务器
 */
internal suspend fun deleteRecordNoteSync(recordNotesEntity: RecordNotesEntity) {
    // Sync is skipped unless the user is logged in, has VIP permission and sync is not paused. A
    // failed response or an exception is only logged and never retried here. The local note is
    // already gone either way, so the server copy may remain.
    try {
        // 检查用户是否已登录，只有登录用户才需要同步数据到服务器
        if (App.isLogin()) {
            // 检查用户是否有会员权限，非会员用户无法使用云同步功能
            if (DataRepository.hasVipPermission()) {
                // 检查用户是否暂停了同步功能，用户可手动关闭同步
                if (!UserSp.getInstance().syncPaused) {
                    /**
                     * 删除想法备份到服务器
                     */
                    // 构建立即同步向服务器删除想法的请求参数
                    val params = mapOf("clientId" to recordNotesEntity.noteId)

                    // 调用API服务同步想法
                    val response = apiService.deleteRecordNote(params)

                    // 处理同步想法响应结果
                    if (response.isSuccessful()) {
                        // 同步想法成功，记录日志便于调试和监控
                        LogUtils.d("想法同步到服务器成功：${recordNotesEntity.noteId}")
                    } else {
                        // 同步想法失败，记录错误信息便于问题排查
                        LogUtils.e("想法同步到服务器失败：${response.message}")
                    }
                }
            }
        }
    } catch (e: Exception) {
        // 捕获删除记录想法同步过程中的任何异常，避免同步失败影响本地操作
        LogUtils.e("想法同步线程异常：${e.message}")
    }
}
