package com.zendeza.progress.backup

/** 恢复备份失败时，通知失败回调恢复备份失败的错误信息。 */
private fun reportRestoreFailed(onFailure: (errorMessage: String) -> Unit) {
    // This is a fixed literal, not a string resource, so it is not localized.
    onFailure.invoke("恢复备份失败")
}
