// Stand-in for the Aliyun drive open SDK (com.alicloud.databox.opensdk), which no registry serves:
// the client's settings. The stand-in keeps the drive's files in a local folder (see
// AliyunpanClient).
package com.alicloud.databox.opensdk

import android.content.Context
import java.io.File

class AliyunpanClientConfig private constructor(
    val context: Context,
    val appId: String,
    val scope: String,
    val downFolder: File
) {
    class Builder(private val context: Context, private val appId: String) {
        private val scopes = mutableListOf<String>()
        private var downFolder: File = context.getExternalFilesDir(null) ?: context.filesDir

        fun appendScope(scope: String) = apply { scopes.add(scope) }

        fun downFolder(folder: File) = apply { downFolder = folder }

        fun build() = AliyunpanClientConfig(context.applicationContext, appId, scopes.joinToString(","), downFolder)
    }
}
