package com.zendeza.progress.utilities

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import java.io.File
import java.io.FileWriter

/**
 * What a backup archive says of itself (BackupMeta.json): the app and database versions that wrote
 * it and when.
 */
fun createBackupMetaMap(): Map<String, Any?> = mapOf(
    "appVersionName" to AppUtils.getAppVersionName(),
    "appVersionCode" to AppUtils.getAppVersionCode(),
    "dbVersion" to 17,
    "backupTime" to System.currentTimeMillis()
)

/**
 * Writes a table to [file] as one JSON array, reading it [PAGE_SIZE] rows at a time so that a large
 * table is never held in memory whole.
 */
fun <T> writePagedJsonArrayFile(
    file: File,
    gson: Gson,
    queryPage: (limit: Int, offset: Int) -> List<T>,
    converter: (T) -> Map<String, Any?>,
    totalCount: Int
) {
    gson.newJsonWriter(FileWriter(file)).use { writer ->
        writer.beginArray()
        var offset = 0
        while (offset < totalCount) {
            val page = queryPage(PAGE_SIZE, offset)
            if (page.isEmpty()) break
            page.forEach { gson.toJson(converter(it), Map::class.java, writer) }
            offset += page.size
        }
        writer.endArray()
    }
}

private const val PAGE_SIZE = 500

object FileCopyUtil {
    /**
     * Copies the zip at [sourcePath] into the public Documents folder as [fileName]; returns the
     * copy's path, or null when it could not be written.
     */
    fun copyZipFileToDocuments(context: Context, sourcePath: String, fileName: String): String? {
        return try {
            val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            documents.mkdirs()
            File(sourcePath).copyTo(File(documents, fileName), overwrite = true).absolutePath
        } catch (e: Exception) {
            null
        }
    }
}
