package com.zendeza.progress.backup

import com.thegrizzlylabs.sardineandroid.impl.SardineException

fun WebDAVBackup?.autoBackupSardineError(e: SardineException, onFailure: (error: String) -> Unit) {
    // 401 means the server rejected the credentials
    if (e.statusCode == 401) {
        onFailure("错误" + e.statusCode + "：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）")
    } else {
        // Other statuses pass e.toString(), so callers see the raw exception text.
        onFailure(e.toString())
    }
}
