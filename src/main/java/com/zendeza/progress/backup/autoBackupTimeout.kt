package com.zendeza.progress.backup

/**
 * Callable on a null receiver; always reports the same fixed timeout literal.
 */
fun WebDAVBackup?.autoBackupTimeout(onFailure: (error: String) -> Unit) {
    onFailure("连接超时，请检查网络环境或稍后重试")
}
