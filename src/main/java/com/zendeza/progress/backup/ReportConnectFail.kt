package com.zendeza.progress.backup

import com.zendeza.progress.R

/**
 * 上报连接失败信息
 */
fun WebDAVBackup.reportConnectFail(onFailure: (String) -> Unit) {
    // Text comes from string resources, so it follows the device locale.
    onFailure(context.getString(R.string.connect_fail))
}
