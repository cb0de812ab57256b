package com.zendeza.progress.backup

import com.zendeza.progress.R

/**
 * Receiver must be non-null, since its context resolves the localized no_network text.
 */
fun WebDAVBackup.autoBackupNoNetwork(onFailure: (error: String) -> Unit) {
    val error = context.getString(R.string.no_network)
    onFailure(error)
}
