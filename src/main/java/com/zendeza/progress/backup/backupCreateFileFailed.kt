package com.zendeza.progress.backup

/**
 * Same fixed text as autoBackupCreateFileFailed; the receiver may be null here.
 */
fun WebDAVBackup?.backupCreateFileFailed(onFailure: (error: String) -> Unit) {
    onFailure("创建备份文件失败")
}
