/*
 * Restores app data from a backup file shared in through a content URI. The stream is copied to a
 * prefixed file in the internal cache, imported with BackupHelper on the IO dispatcher, and then
 * the copy is deleted. A successful import resets the cloud sync time and restarts the app, while
 * a failure shows a toast. The loading dialog is dismissed on every exit path, including the early
 * return.
 */
package com.zendeza.progress.ui

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.zendeza.progress.R
import com.zendeza.progress.dialog.LoadingDialog
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.BackupHelper
import com.zendeza.progress.utilities.copyFile
import com.zendeza.progress.utilities.showShort
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导入通过分享传入的备份文件
 */
internal suspend fun MainActivity.importSharedBackup(
    fileName: String,
    loadingDialog: LoadingDialog,
    uri: Uri
) {
    try {
        val cacheDir = File(PathUtils.getInternalAppCachePath())
        // Only the last path segment of fileName is kept, so separators in a shared name cannot
        // pick another directory; the prefix keeps the copy off the app's own export of that name.
        val tempFile = File(cacheDir, "shared_" + File(fileName).name)
        // Canonical paths resolve any leftover relative segments, and the added separator also
        // rejects a file that resolves to cacheDir itself.
        if (!tempFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            showShort("恢复失败")
            return
        }
        val tempPath = tempFile.path
        // 复制到临时目录
        val success = withContext(Dispatchers.IO) {
            // A null stream from the resolver counts as a failed copy and skips the import.
            val copyResult = contentResolver.openInputStream(uri)?.use { inputStream ->
                copyFile(inputStream, tempPath)
                true
            } ?: false

            if (!copyResult) return@withContext false

            // 使用现有备份工具导入
            val helper = BackupHelper(this@importSharedBackup)
            val result = helper.importBackup(tempPath)

            // 清理临时文件
            File(tempPath).delete()

            result
        }

        if (success) {
            UserSp.getInstance().resetTheCloudSyncTime()
            showShort(R.string.recovery_successful)
            // 重启应用
            restartApp()
        } else {
            showShort("恢复失败")
        }
    } catch (e: Exception) {
        LogUtils.e("分享导入备份失败", e)
        showShort("恢复失败：${e.message}")
    } finally {
        loadingDialog.dismissAllowingStateLoss()
    }
}
