package com.zendeza.progress.bean

/**
 * The server's update check. isUpdate is 1 when a newer build is offered; versionCode is a String
 * that callers turn into a number.
 */
data class UpdateBean(
    val apkSize: String,
    val apkUrl: String,
    val forceUpdate: Int,
    val forceUpdateVersion: String,
    @get:JvmName("getIsUpdate")
    val isUpdate: Int,
    val md5: String,
    val updateDescription: String,
    val versionCode: String,
    val versionName: String
) {
    /** isUpdate read as a call, as some screens spell it. */
    fun isUpdate(): Int = isUpdate
}
