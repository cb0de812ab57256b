package com.zendeza.progress.backup

/**
 * 运行连接检查成功信息
 */
fun WebDAVBackup.runCheckSuccess(onSuccess: () -> Unit) {
    // Only forwards to the callback; no state is changed here.
    onSuccess()
}
