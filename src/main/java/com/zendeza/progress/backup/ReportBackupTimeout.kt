package com.zendeza.progress.backup

/**
 * 上报备份超时信息
 */
fun WebDAVBackup.reportBackupTimeout(onFailure: (String) -> Unit) {
    // Fixed message; no exception detail is passed on for timeouts.
    onFailure("连接超时，请检查网络环境或稍后重试")
}
