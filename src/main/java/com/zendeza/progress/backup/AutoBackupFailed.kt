package com.zendeza.progress.backup

/**
 * Becomes "备份失败: null" when the exception has no message.
 */
suspend fun autoBackupFailed(onFailure: (String) -> Unit, e: Exception) =
    onFailure("备份失败: ${e.message}")
