package com.zendeza.progress.db.repository

import com.blankj.utilcode.util.LogUtils
import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.network.apiService
import com.zendeza.progress.preferences.UserSp

internal suspend fun DataRepository.removeRedundantRemoteColor(remoteEntity: ColorEntity) {
    try {
        if (App.isLogin() && hasVipPermission() && !UserSp.instance.getSyncPaused()) {
            // The response is unchecked and exceptions are only logged, so the caller never learns
            // whether the server delete failed.
            apiService.deleteColor(mapOf("clientId" to remoteEntity.colorId))
        }
    } catch (e: Exception) {
        LogUtils.e("[Pull] 远端冗余颜色清理失败 ${remoteEntity.colorId}: ${e.message}")
    }
}
