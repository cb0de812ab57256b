package com.zendeza.progress.backup

/**
 * Sends a fixed message; nothing in this function suspends.
 */
suspend fun backupCreateFileFailure(onFailure: (String) -> Unit) =
    onFailure("创建备份文件失败")
