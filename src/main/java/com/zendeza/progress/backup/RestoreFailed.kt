package com.zendeza.progress.backup

/**
 * Becomes "恢复失败: null" when the exception has no message.
 */
suspend fun restoreFailed(onFailure: (String) -> Unit, e: Exception) = onFailure("恢复失败: ${e.message}")
