/*
 * Declares suspending operations to back up, restore, auto-back-up, export, import and check a
 * connection; the callback-taking ones report results through onSuccess or an onFailure message
 * string.
 */
package com.zendeza.progress.backup

import java.io.File

interface ICloudBackup {
    /**
     * Every return type is nullable, so callers must handle a null result as well as the
     * callbacks.
     */
    suspend fun backup(
        onStart: () -> Unit = {},
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ): Unit?

    suspend fun restore(
        onStart: () -> Unit = {},
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ): Unit?

    suspend fun autoBackup(
        onSuccess: () -> Unit = {},
        onFailure: (String) -> Unit
    ): Unit?

    suspend fun exportBackup(): File?
    suspend fun importBackup(zipFilePath: String): Boolean?

    suspend fun checkConnect(
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ): Unit?
}
