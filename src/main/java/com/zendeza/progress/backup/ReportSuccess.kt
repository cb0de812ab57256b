package com.zendeza.progress.backup

/** 恢复操作成功，执行成功回调。 */
private fun reportSuccess(onSuccess: () -> Unit) {
    // Success carries no payload, so the callback takes no arguments.
    onSuccess.invoke()
}
