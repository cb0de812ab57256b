/*
 * Passes the localized no-network message to a WebDAVBackup's failure callback.
 */
package com.zendeza.progress.backup

import com.zendeza.progress.R

private fun WebDAVBackup.reportNoNetwork(onFailure: (errorMessage: String) -> Unit) {
    val str = context.getString(R.string.no_network)
    onFailure.invoke(str)
}
