package com.zendeza.progress.backup

/**
 * 上报检查超时信息
 */
fun WebDAVBackup.reportCheckTimeout(onFailure: (String) -> Unit) {
    // Unlike the backup timeout text, this one points at the WebDAV server.
    onFailure("连接超时，请检查网络环境或WebDAV服务器")
}
