package com.zendeza.progress.backup

import com.zendeza.progress.R

// 显示文件不存在提示
private fun WebDAVBackup.reportBackupNotExistAlt(onFailure: (errorMessage: String) -> Unit) {
    // This uses the same resource as reportBackupNotExist, so both give the same message.
    val str = context.getString(R.string.cloud_disk_backup_not_exist)
    onFailure.invoke(str)
}
