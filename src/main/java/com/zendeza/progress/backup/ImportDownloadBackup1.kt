package com.zendeza.progress.backup

import java.io.File

/**
 * Returns importBackup's result, passing the file's absolute path.
 */
suspend fun importDownloadBackup1(backup: AliBackup, outFile: File): Boolean = backup.importBackup(outFile.absolutePath)
