package com.zendeza.progress.backup

/**
 * The message is e.toString(), so it includes the exception class name.
 */
fun WebDAVBackup?.autoBackupException(onFailure: (error: String) -> Unit, e: Exception) {
    onFailure(e.toString())
}
