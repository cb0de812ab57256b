package com.zendeza.progress.backup

import com.zendeza.progress.R

/**
 * Sends onFailure the localized backup-not-found text from the WebDAVBackup context.
 */
private fun WebDAVBackup.reportBackupNotExist(onFailure: (errorMessage: String) -> Unit) {
    val str = context.getString(R.string.cloud_disk_backup_not_exist)
    onFailure.invoke(str)
}
