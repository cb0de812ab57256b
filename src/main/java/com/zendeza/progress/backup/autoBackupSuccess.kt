package com.zendeza.progress.backup

/**
 * Callable on a null receiver; invokes onSuccess once and does nothing else.
 */
fun WebDAVBackup?.autoBackupSuccess(
    onSuccess: () -> Unit
) {

    onSuccess()
}
