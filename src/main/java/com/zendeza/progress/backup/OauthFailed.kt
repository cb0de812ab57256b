package com.zendeza.progress.backup

/**
 * Becomes "授权失败: null" when the exception has no message.
 */
suspend fun oauthFailed(onFailure: (String) -> Unit, e: Exception) =
    onFailure("授权失败: ${e.message}")
