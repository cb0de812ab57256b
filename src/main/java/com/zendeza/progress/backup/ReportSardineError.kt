package com.zendeza.progress.backup

import com.thegrizzlylabs.sardineandroid.impl.SardineException

private fun reportSardineError(exception: SardineException, onFailure: (errorMessage: String) -> Unit) {
    when (exception.statusCode) {
        // HTTP 401 means the credentials were rejected. Other statuses pass on the exception's own
        // text.
        401 -> onFailure.invoke("错误${exception.statusCode}：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）")
        else -> onFailure.invoke(exception.toString())
    }
}
