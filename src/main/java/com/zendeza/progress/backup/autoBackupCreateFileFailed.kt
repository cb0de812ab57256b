package com.zendeza.progress.backup

/**
 * Callable on a null receiver; always reports a fixed literal, not a resource.
 */
fun WebDAVBackup?.autoBackupCreateFileFailed(onFailure: (error: String) -> Unit) {
    onFailure("创建备份文件失败")
}
