// Stand-in for sardine-android (com.thegrizzlylabs.sardineandroid), which no registry serves: the
// WebDAV calls the backup code makes.
package com.thegrizzlylabs.sardineandroid

import java.io.File
import java.io.InputStream

interface Sardine {
    fun setCredentials(username: String?, password: String?)

    fun exists(url: String): Boolean

    fun createDirectory(url: String)

    fun put(url: String, localFile: File, contentType: String?)

    fun get(url: String): InputStream
}
