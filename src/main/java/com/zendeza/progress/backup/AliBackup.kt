/*
 * Backs up the app database to a folder in the user's Aliyunpan drive and restores it from there,
 * using the Aliyunpan open SDK client held by App. A backup writes a meta file and one JSON array
 * per table into a cache directory, zips them, and renames the zip to a fourteen-digit timestamp.
 * It then uploads the zip into a root folder that is looked up or created, and deletes older zips
 * beyond the limit. A restore finds that folder, downloads the zip whose name sorts highest,
 * copies it from the public Downloads directory into app storage, and runs importBackup on a
 * background thread. importBackup either swaps in raw database files from an old-format archive or
 * clears and refills each table from JSON inside one transaction; it leaves its failure reason in
 * lastImportError. Cloud steps are chained through SDK success and failure callbacks, so results
 * reach the caller only through onSuccess and onFailure, not when a suspend function returns.
 */
package com.zendeza.progress.backup

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.alicloud.databox.opensdk.AliyunpanClient
import com.alicloud.databox.opensdk.scope.AliyunpanFileScope
import com.alicloud.databox.opensdk.scope.AliyunpanUserScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendeza.progress.base.App
import com.zendeza.progress.base.LogManager
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.createBackupMetaMap
import com.zendeza.progress.utilities.convertAnnouncementToMap
import com.zendeza.progress.utilities.convertCategoriesToMap
import com.zendeza.progress.utilities.convertColorToMap
import com.zendeza.progress.utilities.convertRecordNoteToMap
import com.zendeza.progress.utilities.convertRecordToMap
import com.zendeza.progress.utilities.convertTaskToMap
import com.zendeza.progress.utilities.convertTodoToMap
import com.zendeza.progress.utilities.mapToAnnouncementEntity
import com.zendeza.progress.utilities.mapToCategoryEntity
import com.zendeza.progress.utilities.mapToColorEntity
import com.zendeza.progress.utilities.mapToRecordEntity
import com.zendeza.progress.utilities.mapToRecordNoteEntity
import com.zendeza.progress.utilities.mapToTaskEntity
import com.zendeza.progress.utilities.mapToTodoEntity
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.writePagedJsonArrayFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Date

/**
 * Implements ICloudBackup on top of one shared SDK client. Each public entry point checks that
 * client first; when it is null, onFailure is called on the caller's thread and nothing else
 * happens. Later failures arrive on different threads: exceptions caught in the coroutine go to
 * Dispatchers.Main, SDK callback failures run wherever the SDK delivers them, and the import
 * result after a download is posted to the main looper.
 */
class AliBackup(private val context: Context) : ICloudBackup {
    companion object {
        /**
         * Staging directory under the internal cache. exportBackup deletes and recreates it before
         * writing and deletes it again after zipping, so no file from a previous run ends up in
         * the archive.
         */
        private const val BACKUP_DIR_NAME = "backup_temp"
        /**
         * Names two different files: the export archive in the cache directory and the restore
         * download target in filesDir. Only the cache copy is renamed to a timestamp before
         * upload.
         */
        private const val ZIP_FILE_NAME = "progress_backup.zip"
        /**
         * Export and import use these seven table file names as lookup keys. importNewFormat skips
         * any file it cannot find without an error, so changing a name here makes archives written
         * under the old name leave that table untouched on restore.
         */
        private const val TASK_FILE_NAME = "Task.json"
        private const val RECORD_FILE_NAME = "Record.json"
        private const val CATEGORY_FILE_NAME = "Category.json"
        private const val RECORD_NOTE_FILE_NAME = "RecordNote.json"
        private const val TODO_FILE_NAME = "Todo.json"
        private const val COLOR_FILE_NAME = "Color.json"
        private const val ANNOUNCEMENT_FILE_NAME = "Announcement.json"
        /**
         * Written first by exportMeta from createBackupMetaMap; the import code in this class does
         * not read it back.
         */
        private const val META_FILE_NAME = "BackupMeta.json"
        /**
         * If any top-level entry of the unzipped archive has exactly this name, importBackup
         * treats the archive as the old raw-database format. The same literal is also written out
         * as the target name in importOldFormat.
         */
        private const val OLD_DATABASE_NAME = "progress_db"
        /**
         * Counts only .zip files in the backup folder, ranked by name in descending order.
         */
        private const val MAX_BACKUP_COUNT = 3  // 最多保留3份备份文件
        private const val ALIYUN_BACKUP_DIR = "progress_backup"  // 阿里云盘中的备份目录
        /**
         * Name of the folder in the drive root that holds the backups. Lookups match this name
         * exactly and also require the item type to be folder.
         */
        private const val BACKUP_FOLDER_NAME = "diandiapp"  // 备份文件夹名称
    }

    /**
     * Lazy, so the database is opened on first use. The same instance is then kept for the life of
     * this object, including after importOldFormat closes it.
     */
    private val database by lazy { AppDatabase.getInstance(context) }
    /**
     * One DAO serves every backed-up table, not only tasks: counts, pages, deletes and inserts for
     * all seven kinds of rows go through it.
     */
    private val taskDao by lazy { database.taskDao() }
    private val gson = Gson()
    /**
     * Receives lastBackUpTime, formatted yyyy/MM/dd HH:mm, when an upload completes.
     */
    private val sp = UserSp.getInstance()
    /**
     * Read once when this object is built. If App has no client at that moment, this instance
     * keeps null and every entry point that checks it fails, even if a client is created later.
     */
    private val aliyunpanClient = App.aliyunpanClient
    /**
     * Reason for the most recent importBackup failure. importBackup resets it to null and the
     * first failing step sets it. handleDownloadComplete reads it after a false result to build
     * the message passed to onFailure.
     */
    private var lastImportError: String? = null


    /**
     * 阿里云盘授权
     */
    suspend fun oauth(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // This early failure runs on the caller's thread and does not switch to Main, unlike the
        // exception path below.
        if (aliyunpanClient == null) {
            val msg = "阿里云盘客户端未初始化"
            onFailure(msg)
            reportError("oauth", msg)
            return
        }

        // Only the request is made inside this block. onSuccess and onFailure are called from the
        // SDK callbacks, on whatever thread the SDK uses.
        withContext(Dispatchers.IO) {
            try {
                // OAuth 授权是异步的，通过成功回调返回
                aliyunpanClient.oauth(
                    successCallback = { result ->
                        LogUtils.d("授权成功: $result")
                        if (result != null) {
                            // A null result calls neither onSuccess nor onFailure, so the caller
                            // gets no answer in that case.
                            onSuccess()
                        }
                    },
                    failureCallback = { err ->
                        LogUtils.e("授权失败: $err")
                        val errorMsg = "授权失败: $err"
                        onFailure(errorMsg)
                        reportError("oauth", errorMsg)
                    }
                )
            } catch (e: Exception) {
                // Covers only exceptions thrown while starting the request, not failures reported
                // later through failureCallback.
                withContext(Dispatchers.Main) {
                    onFailure("授权异常: ${e.message}")
                }
                LogUtils.e(e)
                reportError("oauth", "授权失败", e)
            }
        }
    }

    /**
     * Exports, renames and uploads one backup. onSuccess fires only after the upload task
     * completes and cleanup has been requested; handleUploadState stores lastBackUpTime at that
     * point. The renamed local archive is deleted whether the upload succeeds or fails.
     */
    override suspend fun backup(onStart: () -> Unit, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (aliyunpanClient == null) {
            val msg = "阿里云盘客户端未初始化"
            onFailure(msg)
            reportError("backup", msg)
            return
        }

        // Called on the caller's context before any file work. The null-client case above returns
        // without calling it.
        onStart()
        withContext(Dispatchers.IO) {
            try {
                // 创建备份文件
                val backupFile = exportBackup()
                // exportBackup already logs and reports its own exception before returning null.
                // This branch adds a second report under the backup operation name.
                if (backupFile == null || !backupFile.exists()) {
                    withContext(Dispatchers.Main) {
                        onFailure("创建备份文件失败")
                    }
                    reportError("backup", "创建备份文件失败")
                    return@withContext
                }

                // 修改文件名为 时间戳.zip 格式
                val timestamp = TimeUtils.date2String(Date(), "yyyyMMddHHmmss")
                val newFileName = "${timestamp}.zip"
                val renamedFile = File(backupFile.parent, newFileName)
                // A file left from a backup in the same second would make renameTo fail, so it is
                // removed first.
                if (renamedFile.exists()) {
                    renamedFile.delete()
                }
                // 重命名文件
                val renamed = backupFile.renameTo(renamedFile)
                // renameTo only returns false and throws nothing. The copy produces the same
                // target name, and when the copy succeeds the cache zip is removed.
                if (!renamed) {
                    // 如果 renameTo 失败，尝试复制后删除
                    try {
                        FileUtils.copy(backupFile, renamedFile)
                        backupFile.delete()
                    } catch (e: Exception) {
                        LogUtils.e("重命名备份文件失败", e)
                    }
                }

                // 确保 renamedFile 存在，如果不存在则使用原文件
                val finalBackupFile = if (renamedFile.exists()) renamedFile else backupFile

                // 上传到阿里云盘
                uploadFileToAliyun(
                    finalBackupFile,
                    onSuccess = {
                        // 上传成功后删除本地重命名后的文件
                        if (renamedFile.exists()) {
                            // Only the renamed copy is deleted, on both outcomes. When the
                            // fallback cache zip was uploaded, it stays until the next
                            // exportBackup removes it.
                            renamedFile.delete()
                        }
                        onSuccess()
                    },
                    onFailure = {
                        // 上传失败也删除本地重命名后的文件
                        if (renamedFile.exists()) {
                            renamedFile.delete()
                        }
                        onFailure(it)
                    }
                )
            } catch (e: Exception) {
                // Only exceptions thrown synchronously land here. Upload failures that the SDK
                // reports later reach onFailure through uploadFileToAliyun without passing this
                // catch.
                withContext(Dispatchers.Main) {
                    onFailure("备份失败: ${e.message}")
                }
                LogUtils.e(e)
                reportError("backup", "备份失败", e)
            }
        }
    }

    /**
     * Downloads the newest backup and imports it. The file prepared here is only the copy target:
     * the SDK downloads elsewhere, and handleDownloadComplete copies into this file and imports it
     * on its own thread. That thread is where onSuccess or onFailure is finally called.
     */
    override suspend fun restore(onStart: () -> Unit, onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (aliyunpanClient == null) {
            val msg = "阿里云盘客户端未初始化"
            onFailure(msg)
            reportError("restore", msg)
            return
        }

        onStart()
        withContext(Dispatchers.IO) {
            try {
                // 创建本地下载文件
                val zipFile = File(context.filesDir.absolutePath, ZIP_FILE_NAME)
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                // The new file is empty. handleDownloadComplete's fallback requires a non-empty
                // outFile, so this placeholder alone is never imported.
                zipFile.createNewFile()

                // 下载备份文件
                downloadFileFromAliyun(zipFile, onSuccess, onFailure)

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure("恢复失败: ${e.message}")
                }
                LogUtils.e(e)
                reportError("restore", "恢复失败", e)
            }
        }
    }

    /**
     * Builds the backup archive and returns it, or returns null after reporting an error. Meta is
     * written first, then the seven tables. An exception from any step abandons the whole export,
     * and no partial archive is returned.
     */
    override suspend fun exportBackup(): File? {
        return withContext(Dispatchers.IO) {
            try {
                val backupDir = File(PathUtils.getInternalAppCachePath(), BACKUP_DIR_NAME)
                if (backupDir.exists()) {
                    // Clears leftovers, including a staging directory left behind when an earlier
                    // export failed before its final cleanup.
                    backupDir.deleteRecursively()
                }
                backupDir.mkdirs()

                exportMeta(backupDir)
                exportTasks(backupDir)
                exportRecords(backupDir)
                exportCategories(backupDir)
                exportRecordNotes(backupDir)
                exportTodos(backupDir)
                exportColors(backupDir)
                exportAnnouncements(backupDir)

                val zipFile = File(PathUtils.getInternalAppCachePath(), ZIP_FILE_NAME)
                if (zipFile.exists()) {
                    zipFile.delete()
                }

                // A null directory listing becomes an empty list, which is still passed to
                // ZipUtils.
                val fileList = backupDir.listFiles()?.map { it.absolutePath } ?: emptyList()
                ZipUtils.zipFiles(fileList, zipFile.absolutePath)

                // Deleted only on the success path. After an exception the staging directory stays
                // until the next export clears it.
                backupDir.deleteRecursively()

                LogUtils.d("备份导出成功: ${zipFile.absolutePath}")
                zipFile
            } catch (e: Exception) {
                LogUtils.e("备份导出失败", e)
                reportError("exportBackup", "备份导出失败", e)
                null
            }
        }
    }

    /**
     * Restores from a local zip and returns whether it worked; the reason for a false result is
     * left in lastImportError. The archive is unpacked into restore_temp, and its top-level names
     * decide between importOldFormat and importNewFormat. The temp directory is deleted once the
     * chosen import returns.
     */
    override suspend fun importBackup(zipFilePath: String): Boolean {
        return withContext(Dispatchers.IO) {
            // Cleared first so that a message from an earlier import cannot be mistaken for this
            // one's.
            lastImportError = null
            try {
                val zipFile = File(zipFilePath)
                if (!zipFile.exists()) {
                    val msg = "备份文件不存在: $zipFilePath"
                    showShort(msg)
                    lastImportError = msg
                    return@withContext false
                }

                val tempDir = File(PathUtils.getInternalAppCachePath(), "restore_temp")
                if (tempDir.exists()) {
                    tempDir.deleteRecursively()
                }
                tempDir.mkdirs()

                // A null or empty result is treated as a broken archive, and the temp directory is
                // removed before returning false.
                val unzipFiles = ZipUtils.unzipFile(zipFile, tempDir)
                if (unzipFiles.isNullOrEmpty()) {
                    LogUtils.e("ZIP文件解压失败或为空")
                    tempDir.deleteRecursively()
                    lastImportError = "导入备份数据失败"
                    return@withContext false
                }

                // Only direct children of restore_temp are checked. An archive with progress_db
                // inside a subfolder is handled as the JSON format.
                val isOldFormat = tempDir.listFiles()?.any {
                    it.name == OLD_DATABASE_NAME
                } == true

                val result = if (isOldFormat) {
                    importOldFormat(tempDir)
                } else {
                    importNewFormat(tempDir)
                }

                // 在所有导入完成后清理临时目录
                tempDir.deleteRecursively()

                // importOldFormat and importNewFormat set their own reason when they fail. This
                // generic text is used only when none was set.
                if (!result && lastImportError == null) {
                    lastImportError = "导入备份数据失败"
                }
                return@withContext result

            } catch (e: Exception) {
                LogUtils.e("备份导入失败", e)
                reportError("importBackup", "备份导入失败", e)
                lastImportError = "备份导入失败: ${e.message}"
                return@withContext false
            }
        }
    }

    /**
     * 自动备份（后台任务）
     */
    override suspend fun autoBackup(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (aliyunpanClient == null) {
            val msg = "阿里云盘客户端未初始化"
            onFailure(msg)
            reportError("autoBackup", msg)
            return
        }

        withContext(Dispatchers.IO) {
            try {
                // 创建备份文件
                val backupFile = exportBackup()
                if (backupFile == null || !backupFile.exists()) {
                    withContext(Dispatchers.Main) {
                        onFailure("创建备份文件失败")
                    }
                    reportError("autoBackup", "创建备份文件失败")
                    return@withContext
                }

                // 修改文件名为 时间戳.zip 格式
                val timestamp = TimeUtils.date2String(Date(), "yyyyMMddHHmmss")
                val newFileName = "${timestamp}.zip"
                val renamedFile = File(backupFile.parent, newFileName)
                if (renamedFile.exists()) {
                    renamedFile.delete()
                }
                // 重命名文件

                val renamed = backupFile.renameTo(renamedFile)
                if (!renamed) {
                    // 如果 renameTo 失败，尝试复制后删除
                    try {
                        FileUtils.copy(backupFile, renamedFile)
                        backupFile.delete()
                    } catch (e: Exception) {
                        LogUtils.e("重命名备份文件失败", e)
                    }
                }

                // 确保 renamedFile 存在，如果不存在则使用原文件
                val finalBackupFile = if (renamedFile.exists()) renamedFile else backupFile

                // 上传到阿里云盘
                uploadFileToAliyun(
                    finalBackupFile,
                    onSuccess = {
                        // 上传成功后删除本地重命名后的文件
                        if (renamedFile.exists()) {
                            // Besides deleting the local copy, this success path stores
                            // lastBackUpTime again, after handleUploadState already stored it on
                            // completion.
                            renamedFile.delete()
                        }
                        val timeStr = TimeUtils.date2String(Date(), "yyyy/MM/dd HH:mm")
                        sp.lastBackUpTime = timeStr
                        onSuccess()
                    },
                    onFailure = {
                        // 上传失败也删除本地重命名后的文件
                        if (renamedFile.exists()) {
                            renamedFile.delete()
                        }
                        onFailure(it)
                    }
                )
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure("备份失败: ${e.message}")
                }
                LogUtils.e(e)
                reportError("autoBackup", "备份失败", e)
            }
        }
    }

    /**
     * Probes authorization by requesting drive info. Every failure, whatever its cause, reaches
     * onFailure with the same not-authorized text, and the SDK's error goes only to reportError.
     * No dispatcher switch is made, so both callbacks run wherever the SDK delivers them.
     */
    override suspend fun checkConnect(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        if (aliyunpanClient == null) {
            val msg = "阿里云盘客户端未初始化"
            onFailure(msg)
            reportError("checkConnect", msg)
            return
        }

        // 通过获取云盘信息检查授权状态
        aliyunpanClient.send(
            AliyunpanUserScope.GetDriveInfo(),
            successCallback = { result ->
                LogUtils.d("阿里云盘连接正常")
                onSuccess()
            },
            failureCallback = { err ->
                LogUtils.e("阿里云盘连接失败: $err")
                val errorMsg = "未授权或连接失败，请先登录阿里云盘"
                onFailure(errorMsg)
                reportError("checkConnect", "$errorMsg ($err)")
            }
        )
    }

    /**
     * 从阿里云盘结果中提取DriveId
     */
    private fun extractDriveId(result: Any?): String? {
        return try {
            when (result) {
                is JSONObject -> result.optString("default_drive_id")
                is Map<*, *> -> {
                    val map = result
                    // A non-string value such as the number 12345 comes back as its toString text,
                    // 12345. A missing key gives null.
                    val driveId = map["default_drive_id"]
                    driveId?.toString()
                }
                else -> {
                    // 尝试提取 data 字段
                    val dataField = result?.javaClass?.getDeclaredField("data")
                    // The field may be private, so access is forced before reading it.
                    dataField?.isAccessible = true
                    val dataValue = dataField?.get(result)
                    when (dataValue) {
                        is JSONObject -> dataValue.optString("default_drive_id")
                        is String -> JSONObject(dataValue).optString("default_drive_id")
                        else -> dataValue?.toString()?.let { JSONObject(it).optString("default_drive_id") }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("提取DriveId失败", e)
            null
        }
    }

    /**
     * 从阿里云盘结果中提取ResponseData
     */
    private fun extractResponseData(result: Any?): JSONObject? {
        return try {
            when (result) {
                is JSONObject -> result
                else -> {
                    // 尝试提取 data 字段
                    val dataField = result?.javaClass?.getDeclaredField("data")
                    dataField?.isAccessible = true
                    val dataValue = dataField?.get(result)
                    when (dataValue) {
                        is JSONObject -> dataValue
                        is String -> JSONObject(dataValue)
                        else -> dataValue?.toString()?.let { JSONObject(it) }
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("提取ResponseData失败", e)
            null
        }
    }

    /**
     * 导出Task数据
     */
    private fun exportTasks(backupDir: File) {
        val file = File(backupDir, TASK_FILE_NAME)
        val totalCount = taskDao.getTaskCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            totalCount = totalCount,
            queryPage = { limit, offset -> taskDao.getTaskPageForBackup(limit, offset) },
            converter = { convertTaskToMap(it) }
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * 导出Record数据
     */
    private fun exportRecords(backupDir: File) {
        val file = File(backupDir, RECORD_FILE_NAME)
        val totalCount = taskDao.getRecordCount()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            totalCount = totalCount,
            queryPage = { limit, offset -> taskDao.getRecordPage(limit, offset) },
            converter = { convertRecordToMap(it) }
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * Written whole in one call rather than paged, and first into the staging directory. A write
     * error is rethrown by writeJsonFile and fails the whole export.
     */
    private fun exportMeta(backupDir: File) {
        val file = File(backupDir, META_FILE_NAME)
        writeJsonFile(file, createBackupMetaMap())
    }

    /**
     * 导出Category数据
     */
    private fun exportCategories(backupDir: File) {
        // Category.json is read back by importCategories, which empties the category table before
        // inserting its rows.
        val file = File(backupDir, CATEGORY_FILE_NAME)
        val totalCount = taskDao.getCategoryCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            totalCount = totalCount,
            queryPage = { limit, offset -> taskDao.getCategoryPageForBackup(limit, offset) },
            converter = { convertCategoriesToMap(it) }
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * 导出RecordNote数据
     */
    private fun exportRecordNotes(backupDir: File) {
        val file = File(backupDir, RECORD_NOTE_FILE_NAME)
        val totalCount = taskDao.getRecordNoteCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            totalCount = totalCount,
            queryPage = { limit, offset -> taskDao.getRecordNotePageForBackup(limit, offset) },
            converter = { convertRecordNoteToMap(it) }
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * 导出Todo数据
     */
    private fun exportTodos(backupDir: File) {
        val file = File(backupDir, TODO_FILE_NAME)
        val totalCount = taskDao.getTodoCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            totalCount = totalCount,
            queryPage = { limit, offset -> taskDao.getTodoPageForBackup(limit, offset) },
            converter = { convertTodoToMap(it) }
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * 导出Color数据
     */
    private fun exportColors(backupDir: File) {
        val file = File(backupDir, COLOR_FILE_NAME)
        val totalCount = taskDao.getColorCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            totalCount = totalCount,
            queryPage = { limit, offset -> taskDao.getColorPageForBackup(limit, offset) },
            converter = { convertColorToMap(it) }
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * 导出Announcement数据
     */
    private fun exportAnnouncements(backupDir: File) {
        val file = File(backupDir, ANNOUNCEMENT_FILE_NAME)
        val totalCount = taskDao.getAnnouncementCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            totalCount = totalCount,
            queryPage = { limit, offset -> taskDao.getAnnouncementPageForBackup(limit, offset) },
            converter = { convertAnnouncementToMap(it) }
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * 导出JSON文件
     */
    private fun writeJsonFile(file: File, data: Any) {
        try {
            FileWriter(file).use { writer ->
                gson.toJson(data, writer)
            }
            LogUtils.d("导出文件成功: ${file.name}")
        } catch (e: IOException) {
            LogUtils.e("导出文件失败: ${file.name}", e)
            throw e
        }
    }

    /**
     * 新格式备份导入
     */
    private fun importNewFormat(tempDir: File): Boolean {
        try {
            // Each table is cleared and refilled in turn, all in one transaction. If an exception
            // occurs, the import stops and every table keeps its earlier rows.
            database.runInTransaction(Runnable {
                importTasks(tempDir)
                importRecords(tempDir)
                importCategories(tempDir)
                importRecordNotes(tempDir)
                importTodos(tempDir)
                importColors(tempDir)
                importAnnouncements(tempDir)
            })

            LogUtils.d("新格式备份导入成功")
            return true

        } catch (e: Exception) {
            LogUtils.e("新格式备份导入失败", e)
            reportError("importNewFormat", "新格式备份导入失败", e)
            lastImportError = "新格式备份导入失败: ${e.message}"
            return false
        }
    }

    /**
     * 旧格式备份导入（替换数据库文件）
     */
    private fun importOldFormat(tempDir: File): Boolean {
        try {
            val oldDbFile = File(tempDir, OLD_DATABASE_NAME)
            if (!oldDbFile.exists()) {
                LogUtils.e("旧格式数据库文件不存在")
                lastImportError = "旧格式数据库文件不存在"
                return false
            }

            val dbDir = File(PathUtils.getInternalAppDbsPath())

            // Closed before its files are deleted or overwritten, so no open connection is still
            // using them.
            database.close()

            val dbFiles = listOf(
                "progress_db" to "progress_db",
                "progress_db-shm" to "progress_db-shm",
                "progress_db-wal" to "progress_db-wal"
            )

            // All three targets are deleted first, even ones the archive lacks, so a -wal or -shm
            // file of the replaced database is not left beside the copied main file.
            for ((_, targetPath) in dbFiles) {
                val targetFile = File(dbDir, targetPath)
                if (targetFile.exists()) {
                    targetFile.delete()
                }
            }

            var importedCount = 0
            for ((sourcePath, targetPath) in dbFiles) {
                val sourceFile = File(tempDir, sourcePath)
                if (sourceFile.exists()) {
                    val targetFile = File(dbDir, targetPath)
                    sourceFile.copyTo(targetFile, overwrite = true)
                    importedCount++
                    LogUtils.d("复制数据库文件: $sourcePath -> $targetPath")
                }
            }

            if (importedCount == 0) {
                LogUtils.e("没有找到任何数据库文件")
                lastImportError = "没有找到任何数据库文件"
                return false
            }

            LogUtils.d("旧格式备份导入成功，复制了 $importedCount 个文件")
            return true

        } catch (e: Exception) {
            LogUtils.e("旧格式备份导入失败", e)
            reportError("importOldFormat", "旧格式备份导入失败", e)
            lastImportError = "旧格式备份导入失败: ${e.message}"
            return false
        }
    }

    /**
     * 导入Task数据
     */
    private fun importTasks(tempDir: File) {
        val file = File(tempDir, TASK_FILE_NAME)
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val taskList: List<Map<String, Any?>> = gson.fromJson(json, type)

        // The delete and the inserts commit only together with the other tables, because
        // importNewFormat runs every step in one transaction. Each row is inserted with its own
        // DAO call.
        taskDao.deleteAllTasks()
        for (map in taskList) {
            val entity = mapToTaskEntity(map)
            taskDao.insertTask(entity)
        }

        LogUtils.d("导入Task数据: ${taskList.size}条")
    }

    /**
     * 导入Record数据
     */
    private fun importRecords(tempDir: File) {
        val file = File(tempDir, RECORD_FILE_NAME)
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val recordList: List<Map<String, Any?>> = gson.fromJson(json, type)

        taskDao.deleteAllRecords()
        for (map in recordList) {
            val entity = mapToRecordEntity(map)
            taskDao.insertRecord(entity)
        }

        LogUtils.d("导入Record数据: ${recordList.size}条")
    }

    /**
     * 导入Category数据
     */
    private fun importCategories(tempDir: File) {
        val file = File(tempDir, CATEGORY_FILE_NAME)
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val categoryList: List<Map<String, Any?>> = gson.fromJson(json, type)

        taskDao.deleteAllCategories()
        for (map in categoryList) {
            val entity = mapToCategoryEntity(map)
            taskDao.insertCategory(entity)
        }

        LogUtils.d("导入Category数据: ${categoryList.size}条")
    }

    /**
     * 导入RecordNote数据
     */
    private fun importRecordNotes(tempDir: File) {
        val file = File(tempDir, RECORD_NOTE_FILE_NAME)
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val recordNoteList: List<Map<String, Any?>> = gson.fromJson(json, type)

        taskDao.deleteAllRecordNotes()
        for (map in recordNoteList) {
            val entity = mapToRecordNoteEntity(map)
            taskDao.insertRecordNote(entity)
        }

        LogUtils.d("导入RecordNote数据: ${recordNoteList.size}条")
    }

    /**
     * 导入Todo数据
     */
    private fun importTodos(tempDir: File) {
        val file = File(tempDir, TODO_FILE_NAME)
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val todoList: List<Map<String, Any?>> = gson.fromJson(json, type)

        taskDao.deleteAllTodos()
        for (map in todoList) {
            val entity = mapToTodoEntity(map)
            taskDao.insertTodo(entity)
        }

        LogUtils.d("导入Todo数据: ${todoList.size}条")
    }

    /**
     * 导入Color数据
     */
    private fun importColors(tempDir: File) {
        val file = File(tempDir, COLOR_FILE_NAME)
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val colorList: List<Map<String, Any?>> = gson.fromJson(json, type)

        taskDao.deleteAllColors()
        for (map in colorList) {
            val entity = mapToColorEntity(map)
            taskDao.insertColor(entity)
        }

        LogUtils.d("导入Color数据: ${colorList.size}条")
    }

    /**
     * 导入Announcement数据
     */
    private fun importAnnouncements(tempDir: File) {
        val file = File(tempDir, ANNOUNCEMENT_FILE_NAME)
        if (!file.exists()) return

        val json = file.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val announcementList: List<Map<String, Any?>> = gson.fromJson(json, type)

        taskDao.deleteAllAnnouncements()
        for (map in announcementList) {
            val entity = mapToAnnouncementEntity(map)
            taskDao.insertAnnouncement(entity)
        }

        LogUtils.d("导入Announcement数据: ${announcementList.size}条")
    }

    /**
     * 上传文件到阿里云盘
     */
    private fun uploadFileToAliyun(
        backupFile: File,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        aliyunpanClient?.send(
            AliyunpanUserScope.GetDriveInfo(),
            successCallback = { result ->
                try {
                    // 从结果中提取DriveId
                    val driveId = extractDriveId(result)
                    // The drive id can come back as an empty string as well as null, so both count
                    // as failure.
                    if (driveId == null || driveId.isEmpty()) {
                        onFailure("获取云盘ID失败")
                        reportError("uploadFileToAliyun", "获取云盘ID失败")
                        return@send
                    }

                    LogUtils.d("获取DriveId成功: $driveId")

                    // 1. 获取或创建备份文件夹
                    getOrCreateBackupFolder(driveId) { parentFileId ->
                        if (parentFileId == null || parentFileId.isEmpty()) {
                            onFailure("获取或创建备份文件夹失败")
                            reportError("uploadFileToAliyun", "获取或创建备份文件夹失败")
                            return@getOrCreateBackupFolder
                        }

                        // 2. 使用 buildUpload 上传文件
                        try {
                            val localPath = backupFile.absolutePath
                            // The state listener is added to the builder before
                            // taskBuilder.start() is called. The null argument leaves the fileId
                            // parameter unset for this upload.
                            aliyunpanClient.buildUpload(
                                driveId,
                                localPath,
                                parentFileId,
                                null, // fileId
                                successCallback = { taskBuilder ->
                                    taskBuilder.addStateChange { state ->
                                        handleUploadState(state, {
                                            // 上传成功后清理旧备份
                                            cleanupOldBackups(driveId, parentFileId)
                                            // cleanupOldBackups only sends its listing request
                                            // before onSuccess runs. Deletions finish later, and
                                            // their failures are logged and reported but never
                                            // passed to the caller.
                                            onSuccess()
                                        }, onFailure)
                                    }
                                    taskBuilder.start()
                                },
                                failureCallback = { err ->
                                    LogUtils.e("创建上传任务失败: $err")
                                    onFailure("创建上传任务失败")
                                    reportError("uploadFileToAliyun", "创建上传任务失败 ($err)")
                                }
                            )
                        } catch (e: Exception) {
                            // Catches exceptions thrown while creating the upload; the outer catch
                            // below covers the drive-id step.
                            LogUtils.e("上传失败", e)
                            onFailure("上传失败: ${e.message}")
                            reportError("uploadFileToAliyun", "上传失败", e)
                        }
                    }

                } catch (e: Exception) {
                    LogUtils.e("上传失败", e)
                    onFailure("上传失败: ${e.message}")
                    reportError("uploadFileToAliyun", "上传失败", e)
                }
            },
            failureCallback = { err ->
                LogUtils.e("获取DriveInfo失败: $err")
                onFailure("获取云盘信息失败，请检查授权状态")
                reportError("uploadFileToAliyun", "获取云盘信息失败，请检查授权状态 ($err)")
            }
        )
    }

    /**
     * Maps upload task states to the caller's callbacks. Waiting and Running only log. Abort calls
     * onFailure without reporting an error, Failed calls onFailure and also reports, and Completed
     * stores lastBackUpTime before calling onSuccess.
     */
    private fun handleUploadState(
        taskState: com.alicloud.databox.opensdk.io.BaseTask.TaskState,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        when (taskState) {
            is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Waiting -> {
                LogUtils.d("等待上传...")
            }

            is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Running -> {
                LogUtils.d("上传中...")
            }

            is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Abort -> {
                LogUtils.d("上传任务已中止")
                onFailure("上传已取消")
            }

            is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Failed -> {
                // The SDK exception may be null, in which case a fixed unknown-error text is used.
                val errorMsg = taskState.exception?.message ?: "未知错误"
                LogUtils.e("上传失败: $errorMsg")
                onFailure("上传失败: $errorMsg")
                reportError("handleUploadState", "上传失败", taskState.exception)
            }

            is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Completed -> {
                LogUtils.d("阿里云盘备份成功")
                val timeStr = TimeUtils.date2String(Date(), "yyyy/MM/dd HH:mm")
                sp.lastBackUpTime = timeStr
                onSuccess()
            }
        }
    }
    /**
     * 清理旧备份，只保留最近 N 份
     */
    private fun cleanupOldBackups(driveId: String, backupFolderId: String) {
        val listRequest = AliyunpanFileScope.GetFileList(
            drive_id = driveId,
            parent_file_id = backupFolderId
        )

        aliyunpanClient?.send(
            listRequest,
            successCallback = { result ->
                val responseData = extractResponseData(result)
                val items = responseData?.optJSONArray("items")
                if (items != null) {
                    val backupFiles = mutableListOf<JSONObject>()
                    for (i in 0 until items.length()) {
                        val item = items.optJSONObject(i)
                        val name = item?.optString("name") ?: ""

                        // 只保留 .zip 备份文件
                        if (item != null && name.endsWith(".zip")) {
                            backupFiles.add(item)
                        }
                    }

                    // 按名称降序排序（时间最新的在前）
                    backupFiles.sortByDescending { it.optString("name") }

                    // 删除超过 MAX_BACKUP_COUNT 的旧文件
                    if (backupFiles.size > MAX_BACKUP_COUNT) {
                        for (i in MAX_BACKUP_COUNT until backupFiles.size) {
                            val oldFileId = backupFiles[i].optString("file_id")
                            // An item without file_id gives an empty string and is skipped, so no
                            // delete is sent without an id.
                            if (oldFileId.isNotEmpty()) {
                                deleteFile(driveId, oldFileId)
                            }
                        }
                    }
                }
            },
            failureCallback = { err ->
                LogUtils.e("获取备份列表失败: $err")
                reportError("cleanupOldBackups", "获取备份列表失败: $err")
            }
        )
    }

    /**
     * 删除阿里云盘文件
     */
    private fun deleteFile(driveId: String, fileId: String) {
        try {
            aliyunpanClient?.send(
                AliyunpanFileScope.DeleteFile(
                    drive_id = driveId,
                    file_id = fileId
                ),
                successCallback = { result ->
                    LogUtils.d("删除旧备份成功: $fileId")
                },
                failureCallback = { err ->
                    LogUtils.e("删除旧备份失败: $err")
                    reportError("deleteFile", "删除旧备份失败: $err")
                }
            )
        } catch (e: Exception) {
            LogUtils.e("调用删除文件API失败", e)
            reportError("deleteFile", "调用删除文件API失败", e)
        }
    }

    /**
     * 从阿里云盘下载文件
     */

    private fun downloadFileFromAliyun(
        outFile: File,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Downloads the newest backup zip. Drive info gives the drive id, findLatestBackupFile
        // gives the file id and name, and buildDownload starts the transfer. outFile is not passed
        // to the SDK; on Completed, handleDownloadComplete looks for the file under the public
        // Downloads directory and copies it into outFile before importing. When the client is null
        // nothing is sent and neither callback runs.
        aliyunpanClient?.send(
            AliyunpanUserScope.GetDriveInfo(),
            successCallback = { result ->
                try {
                    val driveId = extractDriveId(result)
                    if (driveId == null || driveId.isEmpty()) {
                        onFailure("获取云盘ID失败")
                        reportError("downloadFileFromAliyun", "获取云盘ID失败")
                        return@send
                    }

                    LogUtils.d("获取DriveId成功: $driveId")

                    // 1. 查找最新备份文件
                    findLatestBackupFile(driveId) { fileId, downloadedFileName ->
                        if (fileId == null || downloadedFileName == null) {
                            // A missing folder, a folder without zips and a failed listing all
                            // arrive here as nulls and produce the same no-backup message.
                            onFailure("云盘中没有找到备份文件")
                            reportError("downloadFileFromAliyun", "云盘中没有找到备份文件")
                            return@findLatestBackupFile
                        }

                        LogUtils.d("找到备份文件: $fileId, 名称: $downloadedFileName")

                        // 2. 使用 buildDownload 下载文件
                        aliyunpanClient.buildDownload(
                            driveId,
                            fileId,
                            successCallback = { taskBuilder ->
                                taskBuilder.addStateChange { taskState ->
                                    when (taskState) {
                                        is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Abort -> {
                                            LogUtils.d("下载任务已中止")
                                            onFailure("下载已取消")
                                        }
                                        is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Completed -> {
                                            LogUtils.d("阿里云盘下载成功${outFile.path}")
                                            // Import is started from here, so the caller's
                                            // onSuccess waits until the archive has been imported,
                                            // not just downloaded.
                                            handleDownloadComplete(outFile, downloadedFileName, onSuccess, onFailure)
                                        }
                                        is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Failed -> {
                                            val errorMsg = taskState.exception?.message ?: "未知错误"
                                            LogUtils.e("下载失败: $errorMsg")
                                            onFailure("下载失败: $errorMsg")
                                            reportError("downloadFileFromAliyun", "下载失败: $errorMsg", taskState.exception)
                                        }
                                        is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Running -> {
                                            LogUtils.d("下载中...")
                                        }
                                        is com.alicloud.databox.opensdk.io.BaseTask.TaskState.Waiting -> {
                                            LogUtils.d("等待下载...")
                                        }
                                    }
                                }
                                taskBuilder.start()
                            },
                            failureCallback = { err ->
                                LogUtils.e("创建下载任务失败: $err")
                                onFailure("创建下载任务失败")
                                reportError("downloadFileFromAliyun", "创建下载任务失败 ($err)")
                            }
                        )
                    }

                } catch (e: Exception) {
                    LogUtils.e("下载失败", e)
                    onFailure("下载失败: ${e.message}")
                    reportError("downloadFileFromAliyun", "下载失败", e)
                }
            },
            failureCallback = { err ->
                LogUtils.e("获取DriveInfo失败: $err")
                onFailure("获取云盘信息失败，请检查授权状态")
                reportError("downloadFileFromAliyun", "获取云盘信息失败，请检查授权状态 ($err)")
            }
        )
    }

    /**
     * Finds the downloaded archive under the public Downloads/Aliyunpan directory by its drive
     * file name, copies it to outFile, and imports it on a new thread. If that file is missing or
     * empty, a non-empty outFile is imported instead; otherwise the restore fails. Every onSuccess
     * and onFailure call from this method goes through a handler on the main looper.
     */
    private fun handleDownloadComplete(
        outFile: File,
        downloadedFileName: String,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // Bound to the main looper so that onSuccess and onFailure run on the main thread,
        // whichever thread the SDK completion arrived on.
        val handler = Handler(Looper.getMainLooper())

        try {
            // 查找实际下载的文件路径
            val downloadDir = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Aliyunpan"
            )
            // The path is built from the drive file name that findLatestBackupFile returned.
            val downloadedFile = File(downloadDir, downloadedFileName)

            LogUtils.d("查找下载文件: ${downloadedFile.absolutePath}")
            LogUtils.d("文件是否存在: ${downloadedFile.exists()}")
            LogUtils.d("文件大小: ${downloadedFile.length()} bytes")

            // A 0-byte file is handled the same as a missing one.
            if (!downloadedFile.exists() || downloadedFile.length() <= 0) {
                LogUtils.e("下载的文件不存在或为空: ${downloadedFile.absolutePath}")
                // 尝试使用传入的 outFile
                if (outFile.exists() && outFile.length() > 0) {
                    LogUtils.d("使用 outFile: ${outFile.absolutePath}, 大小: ${outFile.length()} bytes")
                    // 在子线程执行导入
                    Thread {
                        try {
                            // importBackup is a suspend function and this is a plain thread, so
                            // runBlocking waits for it here instead of blocking the SDK callback
                            // thread.
                            val success = runBlocking { importBackup(outFile.absolutePath) }
                            if (success) {
                                LogUtils.d("阿里云盘恢复成功")
                                handler.post { onSuccess() }
                            } else {
                                handler.post {
                                    // lastImportError holds the reason set during the importBackup
                                    // call that just returned false.
                                    val msg = "导入备份数据失败: ${lastImportError ?: "未知原因"}"
                                    onFailure(msg)
                                    reportError("handleDownloadComplete", msg)
                                }
                            }
                        } catch (e: Exception) {
                            LogUtils.e("导入备份失败", e)
                            handler.post { onFailure("导入备份失败: ${e.message}") }
                            reportError("handleDownloadComplete", "导入备份失败", e)
                        }
                    }.start()
                    return
                }
                handler.post {
                    onFailure("下载的文件不存在或为空")
                    reportError("handleDownloadComplete", "下载的文件不存在或为空")
                }
                return
            }

            // 复制到 outFile 参数指定的路径
            downloadedFile.copyTo(outFile, overwrite = true)
            LogUtils.d("文件复制完成: ${outFile.absolutePath}, 大小: ${outFile.length()} bytes")

            // 在子线程执行导入（importBackup 包含协程）
            Thread {
                try {
                    val success = runBlocking { importBackup(outFile.absolutePath) }
                    if (success) {
                        LogUtils.d("阿里云盘恢复成功")
                        handler.post { onSuccess() }
                    } else {
                        handler.post {
                            val msg = "导入备份数据失败: ${lastImportError ?: "未知原因"}"
                            onFailure(msg)
                            reportError("handleDownloadComplete", msg)
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.e("导入备份失败", e)
                    handler.post { onFailure("导入备份失败: ${e.message}") }
                    reportError("handleDownloadComplete", "导入备份失败", e)
                }
            }.start()

        } catch (e: Exception) {
            LogUtils.e("处理下载文件失败", e)
            handler.post { onFailure("处理下载文件失败: ${e.message}") }
            reportError("handleDownloadComplete", "处理下载文件失败", e)
        }
    }


    /**
     * Starts the paged search from the first page of the drive root.
     */
    private fun findLatestBackupFile(driveId: String, callback: (String?, String?) -> Unit) {
        findLatestBackupFile(driveId, null, callback)
    }

    /**
     * Pages through the drive root via next_marker until the backup folder is found, then lists
     * that folder once and picks the .zip with the greatest name. The callback gets both file id
     * and name, or two nulls when the folder or a zip is missing or a listing fails. Failures here
     * are only logged, since the caller reports them.
     */
    private fun findLatestBackupFile(driveId: String, marker: String?, callback: (String?, String?) -> Unit) {
        // Only the drive root is searched for the backup folder, one page at a time.
        val listRequest = com.alicloud.databox.opensdk.scope.AliyunpanFileScope.GetFileList(
            drive_id = driveId,
            parent_file_id = "root",
            marker = marker
        )

        aliyunpanClient?.send(
            listRequest,
            successCallback = { result ->
                val responseData = extractResponseData(result)
                val items = responseData?.optJSONArray("items")

                var backupFolderId: String? = null
                if (items != null) {
                    for (i in 0 until items.length()) {
                        val item = items.optJSONObject(i)
                        // Both name and type must match, so a plain file named like the folder is
                        // not mistaken for it.
                        if (item?.optString("name") == BACKUP_FOLDER_NAME &&
                            item?.optString("type") == "folder") {
                            backupFolderId = item?.optString("file_id")
                            break
                        }
                    }
                }

                if (backupFolderId == null) {
                    // A missing next_marker reads as an empty string, which ends the paging with a
                    // no-backup result.
                    val nextMarker = responseData?.optString("next_marker") ?: ""
                    if (nextMarker.isNotEmpty()) {
                        findLatestBackupFile(driveId, nextMarker, callback)
                    } else {
                        callback(null, null)
                    }
                    return@send
                }

                val fileListRequest = com.alicloud.databox.opensdk.scope.AliyunpanFileScope.GetFileList(
                    drive_id = driveId,
                    parent_file_id = backupFolderId
                )

                aliyunpanClient?.send(
                    fileListRequest,
                    successCallback = { fileListResult ->
                        val fileListData = extractResponseData(fileListResult)
                        val fileItems = fileListData?.optJSONArray("items")

                        if (fileItems != null && fileItems.length() > 0) {
                            var latestFileId: String? = null
                            var latestFileName: String? = null

                            for (i in 0 until fileItems.length()) {
                                val item = fileItems.optJSONObject(i)
                                val name = item?.optString("name") ?: ""
                                val fileId = item?.optString("file_id")

                                // Names are compared as strings. This matches time order only
                                // because every timestamp name has the same fourteen digits; with
                                // unequal lengths, 99.zip would beat 100.zip because 9 sorts after
                                // 1.
                                if (name.endsWith(".zip") &&
                                    (latestFileName == null || name.compareTo(latestFileName) > 0)) {
                                    latestFileName = name
                                    latestFileId = fileId
                                }
                            }

                            // If no item ends in .zip, both values are still null and the caller
                            // reports that no backup was found.
                            callback(latestFileId, latestFileName)
                        } else {
                            callback(null, null)
                        }
                    },
                    failureCallback = { err ->
                        LogUtils.e("获取备份文件列表失败: $err")
                        callback(null, null)
                    }
                )
            },
            failureCallback = { err ->
                LogUtils.e("获取文件列表失败: $err")
                callback(null, null)
            }
        )

    }

    /**
     * Creates the backup folder in the drive root and passes its file_id to the callback, or null
     * on failure. A response without file_id gives an empty string, which uploadFileToAliyun
     * treats as a failure, the same as null.
     */
    private fun createBackupFolder(driveId: String, callback: (String?) -> Unit) {
        try {
            aliyunpanClient?.send(
                AliyunpanFileScope.CreateFile(
                    drive_id = driveId,
                    parent_file_id = "root",
                    name = BACKUP_FOLDER_NAME,
                    type = "folder",
                    check_name_mode = "refuse"
                ),
                successCallback = { result ->
                    val responseData = extractResponseData(result)
                    callback(responseData?.optString("file_id"))
                },
                failureCallback = { err ->
                    LogUtils.e("创建文件夹失败: $err")
                    callback(null)
                    reportError("createBackupFolder", "创建文件夹失败: $err")
                }
            )
        } catch (e: Exception) {
            LogUtils.e("调用创建文件夹API失败", e)
            callback(null)
            reportError("createBackupFolder", "调用创建文件夹API失败", e)
        }
    }

    /**
     * Starts the search from the first page of the drive root.
     */
    private fun getOrCreateBackupFolder(driveId: String, callback: (String?) -> Unit) {
        getOrCreateBackupFolder(driveId, null, callback)
    }

    /**
     * Pages through the drive root via next_marker looking for the backup folder, and creates it
     * only after the last page has been checked without a match. A failed listing passes null to
     * the callback and does not attempt to create the folder.
     */
    private fun getOrCreateBackupFolder(driveId: String, marker: String?, callback: (String?) -> Unit) {
        val listRequest = AliyunpanFileScope.GetFileList(
            drive_id = driveId,
            parent_file_id = "root",
            marker = marker
        )

        aliyunpanClient?.send(
            listRequest,
            successCallback = { result ->
                val responseData = extractResponseData(result)
                val items = responseData?.optJSONArray("items")
                var backupFolderId: String? = null

                if (items != null) {
                    for (i in 0 until items.length()) {
                        val item = items.optJSONObject(i)
                        if (item?.optString("name") == BACKUP_FOLDER_NAME &&
                            item?.optString("type") == "folder") {
                            backupFolderId = item?.optString("file_id")
                            break
                        }
                    }
                }

                val nextMarker = responseData?.optString("next_marker") ?: ""
                if (backupFolderId != null) {
                    callback(backupFolderId)
                } else if (nextMarker.isNotEmpty()) {
                    getOrCreateBackupFolder(driveId, nextMarker, callback)
                } else {
                    createBackupFolder(driveId, callback)
                }
            },
            failureCallback = { err ->
                LogUtils.e("获取文件列表失败: $err")
                callback(null)
                reportError("getOrCreateBackupFolder", "获取文件列表失败: $err")
            }
        )
    }

    /**
     * Passes each failure, with its operation name and optional throwable, to LogManager's backup
     * error log.
     */
    private fun reportError(operation: String, message: String, e: Throwable? = null) {
        LogManager.instance.saveBackupError(operation, message, e)
    }

    /**
     * Sends the same text as the inline export failure in autoBackup, on the caller's thread. No
     * error is reported here.
     */
    suspend fun autoBackupCreateFileFailure(onFailure: (String) -> Unit) =
        onFailure("创建备份文件失败")

    /**
     * Formats the exception message the same way autoBackup's catch block does, without switching
     * threads or reporting.
     */
    suspend fun autoBackupFailed(onFailure: (String) -> Unit, e: Exception) =
        onFailure("备份失败: ${e.message}")

    suspend fun backupCreateFileFailure(onFailure: (String) -> Unit) =
        onFailure("创建备份文件失败")

    suspend fun backupFailed(onFailure: (String) -> Unit, e: Exception) =
        onFailure("备份失败: ${e.message}")

    /**
     * Uses the same prefix as the SDK failure text in oauth, filled with the exception's message.
     */
    suspend fun oauthFailed(onFailure: (String) -> Unit, e: Exception) =
        onFailure("授权失败: ${e.message}")

    suspend fun restoreFailed(onFailure: (String) -> Unit, e: Exception) = onFailure("恢复失败: ${e.message}")

    /**
     * Imports a downloaded archive by its path. The outcome is the returned boolean, and any
     * failure reason is in lastImportError.
     */
    suspend fun importDownloadBackup1(outFile: File): Boolean = importBackup(outFile.absolutePath)

    /**
     * Makes the same call as importDownloadBackup1.
     */
    suspend fun importDownloadBackup2(outFile: File): Boolean = importBackup(outFile.absolutePath)
}
