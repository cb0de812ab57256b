/*
 * Describes an app update: the APK size, URL and MD5, update and forced-update flags, version
 * fields and a description.
 */
package com.zendeza.progress.bean

data class Update(
    val apkSize: String,
    val apkUrl: String,
    val forceUpdate: Int,
    val forceUpdateVersion: String,// 要强制更新的版本号
    val isUpdate: Int,
    val md5: String,
    val updateDescription: String,// （更新内容描述）
    val versionCode: String,
    val versionName: String
)
