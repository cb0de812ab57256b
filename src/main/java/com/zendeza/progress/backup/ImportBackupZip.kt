package com.zendeza.progress.backup

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils

import java.io.File

/**
 * 从备份zip恢复数据库
 * @param zipFilePath 恢复备份zip文件的本地路径
 * @return 是否恢复成功
 */
fun WebDAVBackup.importBackupZip(zipFilePath: String): Boolean {
    try {
        val zipFile = File(zipFilePath)
        if (!zipFile.exists()) {
            LogUtils.e("备份文件不存在: $zipFilePath")
            return false
        }
        val tempDir = File(PathUtils.getInternalAppCachePath(), "restore_temp")
        // Clear leftovers from an earlier restore so stale files cannot mix into this one.
        if (tempDir.exists()) {
            tempDir.deleteRecursively()
        }
        tempDir.mkdirs()
        ZipUtils.unzipFile(zipFile, tempDir)
        val dbDir = File(tempDir, "progress_db")
        // A progress_db folder marks the old backup layout; without it the new layout is assumed.
        return if (dbDir.exists()) {
            val result = importOldFormat(tempDir)
            tempDir.deleteRecursively()
            result
        } else {
            val result = importNewFormat(tempDir)
            tempDir.deleteRecursively()
            result
        }
    } catch (e: Exception) {
        LogUtils.e("备份导入失败", e)
        return false
    }
}
