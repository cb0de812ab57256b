package com.zendeza.progress.backup

import com.zendeza.progress.R

/**
 * Receiver must be non-null, since its context resolves the localized connect_fail text.
 */
fun WebDAVBackup.autoBackupConnectFailed(onFailure: (error: String) -> Unit) {
    val error = context.getString(R.string.connect_fail)
    onFailure(error)
}
