package com.zendeza.progress.backup

private fun reportTimeout(onFailure: (errorMessage: String) -> Unit) {
    // The timeout text is a fixed literal rather than a string resource.
    onFailure.invoke("连接超时，请检查网络环境或稍后重试")
}
