package com.zendeza.progress.backup

import com.zendeza.progress.R

/**
 * A non-null receiver is required because context supplies the localized connect_fail string.
 */
fun WebDAVBackup.backupConnectFailed(onFailure: (error: String) -> Unit) {
    val error = context.getString(R.string.connect_fail)
    onFailure(error)
}
