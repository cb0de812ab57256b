package com.zendeza.progress.backup

import com.zendeza.progress.R

/**
 * 上报无网络信息
 */
fun WebDAVBackup.reportNoNetwork(onFailure: (String) -> Unit) {
    // Resolved through the receiver's context, so it is localized like other resources.
    onFailure(context.getString(R.string.no_network))
}
