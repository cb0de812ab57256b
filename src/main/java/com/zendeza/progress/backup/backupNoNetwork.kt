package com.zendeza.progress.backup

import com.zendeza.progress.R

/**
 * A non-null receiver is required because context supplies the localized no_network string.
 */
fun WebDAVBackup.backupNoNetwork(onFailure: (error: String) -> Unit) {
    val error = context.getString(R.string.no_network)
    onFailure(error)
}
