package com.zendeza.progress.backup

import com.thegrizzlylabs.sardineandroid.impl.SardineException

/**
 * 上报检查Sardine异常信息
 */
fun WebDAVBackup.reportCheckSardineError(e: SardineException, onFailure: (String) -> Unit) {
    // Same 401 handling as the backup path; keep both messages in step.
    val errorMessage = if (e.statusCode == 401) {
        "错误${e.statusCode}：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）"
    } else {
        e.toString()
    }
    onFailure(errorMessage)
}
