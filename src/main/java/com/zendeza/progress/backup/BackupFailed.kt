package com.zendeza.progress.backup

/**
 * Becomes "备份失败: null" when the exception has no message.
 */
suspend fun backupFailed(onFailure: (String) -> Unit, e: Exception) =
    onFailure("备份失败: ${e.message}")
