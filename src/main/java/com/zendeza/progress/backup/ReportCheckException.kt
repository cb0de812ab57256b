package com.zendeza.progress.backup

/**
 * 上报检查异常信息
 */
fun WebDAVBackup.reportCheckException(onFailure: (String) -> Unit, e: Exception) {
    // toString includes the exception class name along with its message.
    onFailure(e.toString())
}
