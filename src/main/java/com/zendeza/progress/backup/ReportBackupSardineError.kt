package com.zendeza.progress.backup

import com.thegrizzlylabs.sardineandroid.impl.SardineException

/**
 * 上报备份Sardine异常信息
 */
fun WebDAVBackup.reportBackupSardineError(e: SardineException, onFailure: (String) -> Unit) {
    // Only status 401 gets a credentials hint; other statuses show the raw exception text.
    val errorMessage = if (e.statusCode == 401) {
        "错误${e.statusCode}：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）"
    } else {
        e.toString()
    }
    onFailure(errorMessage)
}
