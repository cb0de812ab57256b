package com.zendeza.progress.backup

/**
 * 上报备份异常信息
 */
fun WebDAVBackup.reportBackupException(onFailure: (String) -> Unit, e: Exception) {
    // Passes the exception's class name and message straight to the caller.
    onFailure(e.toString())
}
