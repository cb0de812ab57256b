/*
 * Backs up the app's Room data to a WebDAV server and restores it, using Sardine over an OkHttp
 * client. A backup reads each table page by page into one JSON array file in a cache directory,
 * adds a metadata file, zips the directory and uploads the zip. A restore downloads that zip,
 * unpacks it and picks an importer by which files it holds. The JSON importer replaces tables
 * inside one transaction. The other importer copies raw SQLite files over the live database after
 * closing it. The public backup, restore and check methods read the WebDAV address and credentials
 * from UserSp, run network and file work on Dispatchers.IO, and deliver callbacks on
 * Dispatchers.Main after that switch.
 */
package com.zendeza.progress.backup

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.thegrizzlylabs.sardineandroid.Sardine
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import com.thegrizzlylabs.sardineandroid.impl.SardineException
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.dao.TaskDao
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.convertAnnouncementToMap
import com.zendeza.progress.utilities.convertCategoriesToMap
import com.zendeza.progress.utilities.convertColorToMap
import com.zendeza.progress.utilities.convertRecordNoteToMap
import com.zendeza.progress.utilities.convertRecordToMap
import com.zendeza.progress.utilities.convertTaskToMap
import com.zendeza.progress.utilities.convertTodoToMap
import com.zendeza.progress.utilities.createBackupMetaMap
import com.zendeza.progress.utilities.mapToAnnouncementEntity
import com.zendeza.progress.utilities.mapToCategoryEntity
import com.zendeza.progress.utilities.mapToColorEntity
import com.zendeza.progress.utilities.mapToRecordEntity
import com.zendeza.progress.utilities.mapToRecordNoteEntity
import com.zendeza.progress.utilities.mapToTaskEntity
import com.zendeza.progress.utilities.mapToTodoEntity
import com.zendeza.progress.utilities.writePagedJsonArrayFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * WebDAV备份实现类
 * 封装Sardine的操作，提供WebDAV云盘的备份和还原功能
 */
class WebDAVBackup(private val context: Context) : ICloudBackup{

    /**
     * Names of the entries inside the backup zip. The importers look up each entry by exactly
     * these names, and importBackup treats an archive as JSON format only when the Task, Record or
     * Category entry is present.
     */
    companion object {
        private const val WEBDAV_BACKUP_DIR = "progress_backup"
        private const val ZIP_FILE_NAME = "progress_backup.zip"
        private const val TASK_FILE_NAME = "Task.json"
        private const val RECORD_FILE_NAME = "Record.json"
        private const val CATEGORY_FILE_NAME = "Category.json"
        private const val RECORD_NOTE_FILE_NAME = "RecordNote.json"
        private const val TODO_FILE_NAME = "Todo.json"
        private const val COLOR_FILE_NAME = "Color.json"
        private const val ANNOUNCEMENT_FILE_NAME = "Announcement.json"
        private const val META_FILE_NAME = "BackupMeta.json"
        // 旧格式中的数据库文件名
        private const val OLD_DATABASE_NAME = "progress_db"
        // 备份临时目录
        private const val BACKUP_DIR_NAME = "backup_temp"
    }

    // 懒加载数据库和DAO
    private val database: AppDatabase by lazy { AppDatabase.getInstance(context) }
    /**
     * Both the database and the DAO are opened only when an export or import first touches them,
     * so checking the connection alone never opens the database.
     */
    private val taskDao: TaskDao by lazy { database.taskDao() }
    /**
     * One Gson instance serves every export and import; it carries no per-call state.
     */
    private val gson = Gson()

    // 获取用户偏好设置
    private val sp = UserSp.getInstance()

    /**
     * 创建带超时的Sardine实例
     */
    private fun createSardineWithTimeout(): Sardine {
        // Connect attempts give up after 30 seconds. Single reads and writes give up after 60
        // seconds, so a large upload or download can take longer overall as long as data keeps
        // moving.
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)  // 连接超时
            .writeTimeout(60, TimeUnit.SECONDS)    // 写入超时  
            .readTimeout(60, TimeUnit.SECONDS)     // 读取超时
            .build()
        
        // A fresh Sardine is built for each operation, so credentials set on it apply to that call
        // only.
        return OkHttpSardine(client)
    }

    /**
     * 确保URL路径以斜杠结尾，用于WebDAV目录操作
     */
    private fun ensureTrailingSlash(url: String): String {
        // A base path such as "/dav" becomes "/dav/", so appending the backup folder name gives
        // "/dav/progress_backup" rather than "/davprogress_backup".
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * 导出Announcement数据
     */
    private fun exportAnnouncements(backupDir: File) {
        val announcementFile = File(backupDir, ANNOUNCEMENT_FILE_NAME)
        // The count is read before paging starts and is passed along as the total the helper pages
        // through.
        val totalCount = taskDao.getAnnouncementCountForBackup()
        // The helper pulls pages through the DAO's paging query and turns each row into a map with
        // the converter, so the table never has to be held in memory whole. The same pattern
        // repeats for every table below.
        writePagedJsonArrayFile(
            file = announcementFile,
            gson = gson,
            totalCount = totalCount,
            queryPage = taskDao::getAnnouncementPageForBackup,
            converter = ::convertAnnouncementToMap
        )
        LogUtils.d("导出文件成功: ${announcementFile.name}，总条数: $totalCount")
    }

    /**
     * 导出Category数据
     */
    private fun exportCategories(backupDir: File) {
        val categoryFile = File(backupDir, CATEGORY_FILE_NAME)
        val totalCount = taskDao.getCategoryCountForBackup()
        writePagedJsonArrayFile(
            file = categoryFile,
            gson = gson,
            totalCount = totalCount,
            queryPage = taskDao::getCategoryPageForBackup,
            converter = ::convertCategoriesToMap
        )
        LogUtils.d("导出文件成功: ${categoryFile.name}，总条数: $totalCount")
    }

    /**
     * 导出Color数据
     */
    private fun exportColors(backupDir: File) {
        val colorFile = File(backupDir, COLOR_FILE_NAME)
        val totalCount = taskDao.getColorCountForBackup()
        writePagedJsonArrayFile(
            file = colorFile,
            gson = gson,
            totalCount = totalCount,
            queryPage = taskDao::getColorPageForBackup,
            converter = ::convertColorToMap
        )
        LogUtils.d("导出文件成功: ${colorFile.name}，总条数: $totalCount")
    }

    /**
     * 导出Meta数据
     */
    private fun exportMeta(backupDir: File) {
        val metaFile = File(backupDir, META_FILE_NAME)
        // The metadata is a single map written in one go, not a paged array. Its IOException is
        // rethrown by writeJsonFile.
        writeJsonFile(metaFile, createBackupMetaMap())
    }

    /**
     * 导出RecordNote数据
     */
    private fun exportRecordNotes(backupDir: File) {
        val recordNoteFile = File(backupDir, RECORD_NOTE_FILE_NAME)
        val totalCount = taskDao.getRecordNoteCountForBackup()
        writePagedJsonArrayFile(
            file = recordNoteFile,
            gson = gson,
            totalCount = totalCount,
            queryPage = taskDao::getRecordNotePageForBackup,
            converter = ::convertRecordNoteToMap
        )
        LogUtils.d("导出文件成功: ${recordNoteFile.name}，总条数: $totalCount")
    }

    /**
     * 导出Record数据
     */
    private fun exportRecords(backupDir: File) {
        val recordFile = File(backupDir, RECORD_FILE_NAME)
        // Records are exported through getRecordCount and getRecordPage rather than ...ForBackup
        // queries. The rest of the flow is the same as for the other tables.
        val totalCount = taskDao.getRecordCount()
        writePagedJsonArrayFile(
            file = recordFile,
            gson = gson,
            totalCount = totalCount,
            queryPage = taskDao::getRecordPage,
            converter = ::convertRecordToMap
        )
        LogUtils.d("导出文件成功: ${recordFile.name}，总条数: $totalCount")
    }

    /**
     * 导出Task数据
     */
    private fun exportTasks(backupDir: File) {
        val taskFile = File(backupDir, TASK_FILE_NAME)
        val totalCount = taskDao.getTaskCountForBackup()
        writePagedJsonArrayFile(
            file = taskFile,
            gson = gson,
            totalCount = totalCount,
            queryPage = taskDao::getTaskPageForBackup,
            converter = ::convertTaskToMap
        )
        LogUtils.d("导出文件成功: ${taskFile.name}，总条数: $totalCount")
    }

    /**
     * 导出Todo数据
     */
    private fun exportTodos(backupDir: File) {
        val todoFile = File(backupDir, TODO_FILE_NAME)
        val totalCount = taskDao.getTodoCountForBackup()
        writePagedJsonArrayFile(
            file = todoFile,
            gson = gson,
            totalCount = totalCount,
            queryPage = taskDao::getTodoPageForBackup,
            converter = ::convertTodoToMap
        )
        LogUtils.d("导出文件成功: ${todoFile.name}，总条数: $totalCount")
    }

    /**
     * 导入Announcement数据
     */
    private fun importAnnouncements(tempDir: File) {
        val announcementFile = File(tempDir, ANNOUNCEMENT_FILE_NAME)
        if (!announcementFile.exists()) return
        
        val json = announcementFile.readText()
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a
        // list of string-keyed maps. The mapToAnnouncementEntity call turns each map into an
        // entity.
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val data: List<Map<String, Any?>> = gson.fromJson(json, type)
        
        // The table is cleared only after the file has been read and parsed. A JSON syntax error
        // therefore throws before anything is deleted. An empty array still clears the table and
        // inserts nothing.
        taskDao.deleteAllAnnouncements()
        // Rows are inserted one at a time. Inside importNewFormat's transaction, an exception from
        // any insert rolls back this delete together with every other table.
        data.forEach { map ->
            val entity = mapToAnnouncementEntity(map)
            taskDao.insertAnnouncement(entity)
        }
        LogUtils.d("导入Announcement数据: ${data.size}条")
    }

    /**
     * 导入Category数据
     */
    private fun importCategories(tempDir: File) {
        val categoryFile = File(tempDir, CATEGORY_FILE_NAME)
        if (!categoryFile.exists()) return
        
        val json = categoryFile.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val data: List<Map<String, Any?>> = gson.fromJson(json, type)
        
        taskDao.deleteAllCategories()
        data.forEach { map ->
            val entity = mapToCategoryEntity(map)
            taskDao.insertCategory(entity)
        }
        LogUtils.d("导入Category数据: ${data.size}条")
    }

    /**
     * 导入Color数据
     */
    private fun importColors(tempDir: File) {
        val colorFile = File(tempDir, COLOR_FILE_NAME)
        if (!colorFile.exists()) return
        
        val json = colorFile.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val data: List<Map<String, Any?>> = gson.fromJson(json, type)
        
        taskDao.deleteAllColors()
        data.forEach { map ->
            val entity = mapToColorEntity(map)
            taskDao.insertColor(entity)
        }
        LogUtils.d("导入Color数据: ${data.size}条")
    }

    /**
     * 导入新格式的JSON备份数据
     * @param tempDir 解压后的临时目录
     * @return 是否导入成功
     */
    private fun importNewFormat(tempDir: File): Boolean {
        return try {
            // Tables are replaced one after another, each only if its file exists; a missing file
            // leaves that table untouched. All run in one transaction: if a later step throws,
            // every table keeps its earlier rows and the method returns false.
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
            true
        } catch (e: Exception) {
            LogUtils.e("新格式备份导入失败", e)
            false
        }
    }

    /**
     * 导入旧格式的数据库文件备份数据
     * @param tempDir 解压后的临时目录
     * @return 是否导入成功
     */
    private fun importOldFormat(tempDir: File): Boolean {
        return try {
            // 检查数据库文件是否存在
            val databaseFile = File(tempDir, OLD_DATABASE_NAME)
            // If the archive has no main database file, nothing is closed or deleted and the
            // method reports failure.
            if (!databaseFile.exists()) {
                LogUtils.e("旧格式数据库文件不存在")
                return false
            }

            // 获取当前应用的数据库路径
            val currentDbPath = PathUtils.getInternalAppDbsPath()

            // 关闭当前数据库连接，确保文件可以被替换
            database.close()

            // 定义需要复制的数据库文件列表
            val dbFilesToCopy = listOf(
                OLD_DATABASE_NAME to OLD_DATABASE_NAME,           // 主数据库文件
                "$OLD_DATABASE_NAME-shm" to "$OLD_DATABASE_NAME-shm",     // 共享内存文件
                "$OLD_DATABASE_NAME-wal" to "$OLD_DATABASE_NAME-wal"      // 预写日志文件
            )

            // 先清理目标文件，确保复制前文件干净
            dbFilesToCopy.forEach { (_, targetFileName) ->
                val targetFile = File(currentDbPath, targetFileName)
                // All three targets are removed before copying. A shared-memory or write-ahead log
                // file left from the current database would otherwise sit beside a copied main
                // file it does not belong to.
                if (targetFile.exists()) {
                    targetFile.delete()
                }
            }

            // 复制所有存在的数据库文件
            var copiedFiles = 0
            // Each pair maps a name in the archive to the same name in the app's database
            // directory. Only entries present in the archive are copied, so an archive holding
            // only the main file yields copiedFiles = 1.
            dbFilesToCopy.forEach { (sourceFileName, targetFileName) ->
                val sourceFile = File(tempDir, sourceFileName)
                if (sourceFile.exists()) {
                    val targetFile = File(currentDbPath, targetFileName)
                    // overwrite = true keeps copyTo from throwing if a target was recreated
                    // between the cleanup pass and this copy.
                    sourceFile.copyTo(targetFile, overwrite = true)
                    copiedFiles++
                    LogUtils.d("复制数据库文件: $sourceFileName -> $targetFileName")
                }
            }

            // Counting copies lets an archive with none of the three files report failure instead
            // of success.
            if (copiedFiles == 0) {
                LogUtils.e("没有找到任何数据库文件")
                return false
            }

            LogUtils.d("旧格式备份导入成功，复制了 $copiedFiles 个文件")
            true
        } catch (e: Exception) {
            LogUtils.e("旧格式备份导入失败", e)
            false
        }
    }


    /**
     * 导入RecordNote数据
     */
    private fun importRecordNotes(tempDir: File) {
        val recordNoteFile = File(tempDir, RECORD_NOTE_FILE_NAME)
        if (!recordNoteFile.exists()) return
        
        val json = recordNoteFile.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val data: List<Map<String, Any?>> = gson.fromJson(json, type)
        
        taskDao.deleteAllRecordNotes()
        data.forEach { map ->
            val entity = mapToRecordNoteEntity(map)
            taskDao.insertRecordNote(entity)
        }
        LogUtils.d("导入RecordNote数据: ${data.size}条")
    }

    /**
     * 导入Record数据
     */
    private fun importRecords(tempDir: File) {
        val recordFile = File(tempDir, RECORD_FILE_NAME)
        if (!recordFile.exists()) return
        
        val json = recordFile.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val data: List<Map<String, Any?>> = gson.fromJson(json, type)
        
        taskDao.deleteAllRecords()
        data.forEach { map ->
            val entity = mapToRecordEntity(map)
            taskDao.insertRecord(entity)
        }
        LogUtils.d("导入Record数据: ${data.size}条")
    }

    /**
     * 导入Task数据
     */
    private fun importTasks(tempDir: File) {
        val taskFile = File(tempDir, TASK_FILE_NAME)
        if (!taskFile.exists()) return
        
        val json = taskFile.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val data: List<Map<String, Any?>> = gson.fromJson(json, type)
        
        taskDao.deleteAllTasks()
        data.forEach { map ->
            val entity = mapToTaskEntity(map)
            taskDao.insertTask(entity)
        }
        LogUtils.d("导入Task数据: ${data.size}条")
    }

    /**
     * 导入Todo数据
     */
    private fun importTodos(tempDir: File) {
        val todoFile = File(tempDir, TODO_FILE_NAME)
        if (!todoFile.exists()) return
        
        val json = todoFile.readText()
        val type = object : TypeToken<List<Map<String, Any?>>>() {}.type
        val data: List<Map<String, Any?>> = gson.fromJson(json, type)
        
        taskDao.deleteAllTodos()
        data.forEach { map ->
            val entity = mapToTodoEntity(map)
            taskDao.insertTodo(entity)
        }
        LogUtils.d("导入Todo数据: ${data.size}条")
    }

    /**
     * 将数据写入JSON文件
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
     * 自动备份
     */
    override suspend fun autoBackup(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // 检查配置
        val url = sp.webDavAddress ?: ""
        val userName = sp.webDavUserName ?: ""
        val password = sp.webDavPassword ?: ""

        // Each of the three settings must be non-null and non-empty. These early failures call
        // onFailure directly on the caller's context, before any switch to Main.
        if (url.isEmpty() || userName.isEmpty() || password.isEmpty()) {
            val msg = context.getString(R.string.please_config_webdav)
            onFailure(msg)
            return
        }

        // Only an http or https scheme is accepted. Any other prefix fails here without a network
        // call.
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            val msg = context.getString(R.string.please_check_http_address)
            onFailure(msg)
            return
        }

        // 备份文件服务器路径
        val dirPath = ensureTrailingSlash(url) + WEBDAV_BACKUP_DIR

        // Export, directory checks and upload all run on the IO dispatcher. Every callback after
        // this point is sent back through Dispatchers.Main.
        withContext(Dispatchers.IO) {
            try {
                val sardine = createSardineWithTimeout()
                sardine.setCredentials(userName, password) //设置账号密码

                // 导出备份文件
                val file = exportBackup()

                // exportBackup returns null on any failure, so this branch covers both a failed
                // export and a zip file that does not exist.
                if (file != null && file.exists()) {
                    // 创建服务器目录
                    if (!sardine.exists(dirPath)) {
                        sardine.createDirectory(dirPath)
                    }

                    // 上传文件
                    if (sardine.exists(dirPath)) {
                        // The zip is uploaded under a fixed name, so each backup replaces the
                        // previous one on the server. The second exists check keeps a failed
                        // directory creation from reaching the upload.
                        sardine.put("$dirPath/$ZIP_FILE_NAME", file, "*/*")

                        // 更新备份时间
                        val now = TimeUtils.date2String(Date(), "yyyy/MM/dd HH:mm")
                        // The timestamp has minute precision and is stored only after put returns
                        // without throwing.
                        sp.lastBackUpTime = now

                        // onSuccess runs on the main thread, so the callback may touch UI
                        // directly.
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            onFailure(context.getString(R.string.please_check_http_address))
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onFailure("备份导出失败")
                    }
                }
            } catch (e: UnknownHostException) {
                // An unresolvable host is reported as an address problem and, unlike the other
                // catches, is not logged.
                withContext(Dispatchers.Main) {
                    onFailure(context.getString(R.string.please_check_http_address))
                }
            } catch (e: SardineException) {
                withContext(Dispatchers.Main) {
                    onFailure(e.message ?: "")
                }
                LogUtils.e(e)
            } catch (e: SocketTimeoutException) {
                withContext(Dispatchers.Main) {
                    onFailure("连接超时")
                }
                LogUtils.e(e)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure(e.message ?: "")
                }
                LogUtils.e(e)
            }
        }
    }

    /**
     * 执行备份操作
     */
    override suspend fun backup(
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // 检查配置
        val url = sp.webDavAddress ?: ""
        val userName = sp.webDavUserName ?: ""
        val password = sp.webDavPassword ?: ""

        if (url.isEmpty() || userName.isEmpty() || password.isEmpty()) {
            val msg = context.getString(R.string.please_config_webdav)
            onFailure(msg)
            return
        }

        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            val msg = context.getString(R.string.please_check_http_address)
            onFailure(msg)
            return
        }

        // 在协程开始前先调用onStart
        onStart()

        // 备份文件服务器路径
        val dirPath = ensureTrailingSlash(url) + WEBDAV_BACKUP_DIR

        // Apart from calling onStart after validation, this follows the same path as autoBackup:
        // export, ensure the folder exists, upload, record the time.
        withContext(Dispatchers.IO) {
            try {
                val sardine = createSardineWithTimeout()
                sardine.setCredentials(userName, password) //设置账号密码

                // 导出备份文件
                val file = exportBackup()

                if (file != null && file.exists()) {
                    // 创建服务器目录
                    if (!sardine.exists(dirPath)) {
                        sardine.createDirectory(dirPath)
                    }

                    // 上传文件
                    if (sardine.exists(dirPath)) {
                        sardine.put("$dirPath/$ZIP_FILE_NAME", file, "*/*")

                        // 更新备份时间
                        val now = TimeUtils.date2String(Date(), "yyyy/MM/dd HH:mm")
                        sp.lastBackUpTime = now

                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            onFailure(context.getString(R.string.please_check_http_address))
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onFailure("备份导出失败")
                    }
                }
            } catch (e: UnknownHostException) {
                withContext(Dispatchers.Main) {
                    onFailure(context.getString(R.string.please_check_http_address))
                }
            } catch (e: SardineException) {
                withContext(Dispatchers.Main) {
                    onFailure(e.message ?: "")
                }
                LogUtils.e(e)
            } catch (e: SocketTimeoutException) {
                withContext(Dispatchers.Main) {
                    onFailure("连接超时")
                }
                LogUtils.e(e)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure(e.message ?: "")
                }
                LogUtils.e(e)
            }
        }
    }

    /**
     * 检查WebDAV连接性
     */
    override suspend fun checkConnect(onSuccess: () -> Unit, onFailure: (String) -> Unit) {
        // 检查配置
        val url = sp.webDavAddress ?: ""
        val userName = sp.webDavUserName ?: ""
        val password = sp.webDavPassword ?: ""

        if (url.isEmpty() || userName.isEmpty() || password.isEmpty()) {
            val msg = context.getString(R.string.please_config_webdav)
            onFailure(msg)
            return
        }

        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            val msg = context.getString(R.string.please_check_http_address)
            onFailure(msg)
            return
        }

        // 备份文件服务器路径
        val dirPath = ensureTrailingSlash(url) + WEBDAV_BACKUP_DIR
        withContext(Dispatchers.IO) {
            try {
                val sardine = createSardineWithTimeout()
                sardine.setCredentials(userName, password) //设置账号密码

                // 创建服务器目录
                if (!sardine.exists(dirPath)) {
                    sardine.createDirectory(dirPath)
                }
                // The connection counts as working only if the backup folder exists after the
                // optional create. This exercises both the credentials and write permission on the
                // server.
                if (sardine.exists(dirPath)) {
                    withContext(Dispatchers.Main) {
                        onSuccess()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onFailure(context.getString(R.string.please_check_http_address))
                    }
                }
            } catch (e: UnknownHostException) {
                withContext(Dispatchers.Main) {
                    onFailure(context.getString(R.string.please_check_http_address))
                }
            } catch (e: SardineException) {
                withContext(Dispatchers.Main) {
                    onFailure(e.message ?: "")
                }
                LogUtils.e(e)
            } catch (e: SocketTimeoutException) {
                withContext(Dispatchers.Main) {
                    onFailure("连接超时")
                }
                LogUtils.e(e)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onFailure(e.message ?: "")
                }
                LogUtils.e(e)
            }
        }
    }

    /**
     * 导出所有表的数据到ZIP文件
     */
    override suspend fun exportBackup(): File? = withContext(Dispatchers.IO) {
        try {
            // The staging directory is wiped and recreated on every export, so files from an
            // earlier run never end up in the zip.
            val dir = File(PathUtils.getInternalAppCachePath(), BACKUP_DIR_NAME)
            if (dir.exists()) {
                dir.deleteRecursively()
            }
            dir.mkdirs() //创建临时目录

            // 导出所有表的数据
            exportMeta(dir)
            // Metadata is written first, then one file per table. An exception from any of them
            // skips the zip step and returns null.
            exportTasks(dir)
            exportRecords(dir)
            exportCategories(dir)
            exportRecordNotes(dir)
            exportTodos(dir)
            exportColors(dir)
            exportAnnouncements(dir)

            // 压缩文件
            val zipFile = File(PathUtils.getInternalAppCachePath(), ZIP_FILE_NAME)
            if (zipFile.exists()){
                zipFile.delete()
            }
            // Only the direct children of the staging directory are zipped. If listFiles returns
            // null, an empty list is passed on.
            ZipUtils.zipFiles(dir.listFiles()?.map { it.absolutePath } ?: emptyList(), zipFile.absolutePath)

            // 清理临时文件
            dir.deleteRecursively()

            LogUtils.d("备份导出成功: ${zipFile.absolutePath}")
            // The zip stays in the cache directory after the staging directory is removed. backup
            // and autoBackup upload it from there.
            zipFile
        } catch (e: Exception) {
            LogUtils.e("备份导出失败", e)
            // Every failure is turned into null, so callers cannot tell which table or step failed
            // without the log.
            null
        }
    }

    /**
     * 导入所有表的数据从ZIP文件
     * 支持新格式（JSON）和旧格式（数据库文件）
     * @param zipFilePath ZIP文件路径
     * @return 导入是否成功
     */
    override suspend fun importBackup(zipFilePath: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val zipFile = File(zipFilePath)
            // A missing file returns false without creating the extract directory, so the finally
            // cleanup below does not apply here.
            if (!zipFile.exists()) {
                LogUtils.e("ZIP文件不存在: $zipFilePath")
                return@withContext false
            }

            // 创建临时解压目录
            val tempDir = File(PathUtils.getInternalAppCachePath(), "backup_restore")
            // The extract directory is separate from the export staging directory, so an import
            // never removes files an export is still using.
            if (tempDir.exists()) {
                tempDir.deleteRecursively()
            }
            tempDir.mkdirs()

            try {
                // 解压ZIP文件
                val unzipFiles = ZipUtils.unzipFile(zipFile, tempDir)
                // A corrupt or empty archive stops here. The early return still runs the finally
                // block that deletes tempDir.
                if (unzipFiles.isNullOrEmpty()) {
                    LogUtils.e("ZIP文件解压失败或为空")
                    return@withContext false
                }

                // 检查是否为新格式备份（包含JSON文件）
                val hasJsonFiles = File(tempDir, TASK_FILE_NAME).exists() ||
                        File(tempDir, RECORD_FILE_NAME).exists() ||
                        File(tempDir, CATEGORY_FILE_NAME).exists()

                // 检查是否为旧格式备份（包含数据库文件）
                val hasDatabaseFile = File(tempDir, OLD_DATABASE_NAME).exists()

                // JSON format wins when both kinds of file are present. The database file is used
                // only when none of the three checked JSON entries exist.
                val importSuccess = when {
                    // 新格式备份
                    hasJsonFiles -> importNewFormat(tempDir)
                    // 旧格式备份
                    hasDatabaseFile -> importOldFormat(tempDir)
                    // 未知格式
                    else -> {
                        LogUtils.e("备份文件不完整或格式不支持")
                        false
                    }
                }

                if (importSuccess) {
                    // 统计导入后的数据量
                    val taskCount = taskDao.getAllTaskList().size
                    // Only the logged count uses this window. The span is 365 × 24 × 60 × 60 ×
                    // 1000 = 31,536,000,000 ms, so it counts records dated within the last 365
                    // days up to now.
                    val recordCount = taskDao.getAllRecordList().count {
                        it.recordDate in (System.currentTimeMillis() - 365 * 24 * 60 * 60 * 1000L)..System.currentTimeMillis()
                    }
                    val colorCount = taskDao.getAllColorList().size

                    LogUtils.d("备份数据验证通过: 任务${taskCount}条，记录${recordCount}条，颜色${colorCount}条")
                    LogUtils.d("备份数据导入成功")
                }

                // The counts above are only logged. The method's result is importSuccess.
                importSuccess
            } catch (e: Exception) {
                LogUtils.e("解压或导入失败", e)
                false
            } finally {
                // 清理临时文件
                if (tempDir.exists()) {
                    // Cleanup runs on success, failure and early return alike, leaving no
                    // extracted backup in the cache.
                    tempDir.deleteRecursively()
                }
            }
        } catch (e: Exception) {
            LogUtils.e("备份导入失败", e)
            false
        }
    }

    /**
     * 从云盘还原
     */
    override suspend fun restore(
        onStart: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: (String) -> Unit
    ) {
        // 检查配置
        val url = sp.webDavAddress ?: ""
        val userName = sp.webDavUserName ?: ""
        val password = sp.webDavPassword ?: ""

        if (url.isEmpty() || userName.isEmpty() || password.isEmpty()) {
            val msg = context.getString(R.string.please_config_webdav)
            onFailure(msg)
            return
        }

        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            val msg = context.getString(R.string.please_check_http_address)
            onFailure(msg)
            return
        }

        // 在协程开始前先调用onStart
        onStart()

        // 备份文件服务器路径
        val dirPath = ensureTrailingSlash(url) + WEBDAV_BACKUP_DIR
        withContext(Dispatchers.IO) {
            try {
                val sardine = createSardineWithTimeout()
                sardine.setCredentials(userName, password) //设置账号密码

                // The download goes to the app's files directory rather than the cache. Any
                // earlier copy is deleted and an empty file is created before the transfer.
                val localZipFilePath = context.filesDir.absolutePath + "/$ZIP_FILE_NAME"
                val zipFile = File(localZipFilePath)
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                zipFile.createNewFile() //创建文件

                // 检查服务器目录是否存在
                if (!sardine.exists(dirPath)) {
                    // A missing server folder means there is no backup to fetch. The empty local
                    // file created above stays in place.
                    withContext(Dispatchers.Main) {
                        onFailure(context.getString(R.string.please_check_http_address))
                    }

                } else {
                    // 下载文件
                    sardine.get("$dirPath/$ZIP_FILE_NAME").use { inputStream ->
                        FileOutputStream(zipFile).use { outputStream ->
                            val bytes = ByteArray(1024)
                            var len: Int

                            // read returns -1 at end of stream, which ends the loop. Each chunk of
                            // up to 1024 bytes is written and flushed at once.
                            while (inputStream.read(bytes).also { len = it } > 0) {
                                outputStream.write(bytes, 0, len)
                                outputStream.flush()
                            }
                        }
                    }

                    // 导入数据
                    val importSuccess = importBackup(zipFile.absolutePath)

                    // importBackup runs its own work on the IO dispatcher, and only its boolean
                    // result decides which callback fires.
                    if (importSuccess) {
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            onFailure("备份导入失败")
                        }
                    }
                }
            } catch (e: SardineException) {
                withContext(Dispatchers.Main) {
                    onFailure(e.message ?: "")
                }
                LogUtils.e(e)
            } catch (e: UnknownHostException) {
                withContext(Dispatchers.Main) {
                    onFailure(context.getString(R.string.please_check_http_address))
                }
            } catch (e: SocketTimeoutException) {
                withContext(Dispatchers.Main) {
                    onFailure("连接超时")
                }
                LogUtils.e(e)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Unlike backup and checkConnect, any other exception during restore is
                    // reported as an address problem rather than with the exception's own message.
                    onFailure(context.getString(R.string.please_check_http_address))
                }
                LogUtils.e(e)
            }
        }
    }

    /**
     * 从备份zip恢复数据库
     * @param zipFilePath 恢复备份zip文件的本地路径
     * @return 是否恢复成功
     */
    fun importBackupZip(zipFilePath: String): Boolean {
        try {
            val zipFile = File(zipFilePath)
            if (!zipFile.exists()) {
                LogUtils.e("备份文件不存在: $zipFilePath")
                return false
            }
            val tempDir = File(PathUtils.getInternalAppCachePath(), "restore_temp")
            if (tempDir.exists()) {
                tempDir.deleteRecursively()
            }
            tempDir.mkdirs()
            // The archive is unpacked into "restore_temp", a different directory from the one
            // importBackup uses.
            val unzipFiles = ZipUtils.unzipFile(zipFile, tempDir)
            if (unzipFiles.isNullOrEmpty()) {
                LogUtils.e("ZIP文件解压失败或为空")
                tempDir.deleteRecursively()
                return false
            }
            val dbDir = File(tempDir, "progress_db")
            // Format is chosen only by whether the progress_db entry exists. An archive with
            // neither that entry nor any JSON file goes to importNewFormat, where every importer
            // returns early, so the result is true and no table changes.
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

    /**
     * 上报备份异常信息
     */
    fun reportBackupException(onFailure: (String) -> Unit, e: Exception) {
        // Sends the exception's toString, which includes the class name, rather than just its
        // message.
        onFailure(e.toString())
    }

    private fun reportBackupNotExist(onFailure: (errorMessage: String) -> Unit) {
        val str = context.getString(R.string.cloud_disk_backup_not_exist)
        onFailure.invoke(str)
    }

    // 显示文件不存在提示
    private fun reportBackupNotExistAlt(onFailure: (errorMessage: String) -> Unit) {
        val str = context.getString(R.string.cloud_disk_backup_not_exist)
        onFailure.invoke(str)
    }

    /**
     * 上报备份Sardine异常信息
     */
    fun reportBackupSardineError(e: SardineException, onFailure: (String) -> Unit) {
        // HTTP 401 gets a fixed credentials hint that includes the status code. Any other status
        // passes the exception's own text through.
        val errorMessage = if (e.statusCode == 401) {
            "错误${e.statusCode}：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）"
        } else {
            e.toString()
        }
        onFailure(errorMessage)
    }

    /**
     * 上报备份超时信息
     */
    fun reportBackupTimeout(onFailure: (String) -> Unit) {
        onFailure("连接超时，请检查网络环境或稍后重试")
    }

    /**
     * 上报检查异常信息
     */
    fun reportCheckException(onFailure: (String) -> Unit, e: Exception) {
        onFailure(e.toString())
    }

    /**
     * 上报检查Sardine异常信息
     */
    fun reportCheckSardineError(e: SardineException, onFailure: (String) -> Unit) {
        val errorMessage = if (e.statusCode == 401) {
            "错误${e.statusCode}：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）"
        } else {
            e.toString()
        }
        onFailure(errorMessage)
    }

    /**
     * 上报检查超时信息
     */
    fun reportCheckTimeout(onFailure: (String) -> Unit) {
        onFailure("连接超时，请检查网络环境或WebDAV服务器")
    }

    /**
     * 上报连接失败信息
     */
    fun reportConnectFail(onFailure: (String) -> Unit) {
        // This and reportNoNetwork resolve their text from string resources on the given context.
        // The timeout helpers above use fixed literals instead.
        onFailure(context.getString(R.string.connect_fail))
    }

    /**
     * 上报无网络信息
     */
    fun reportNoNetwork(onFailure: (String) -> Unit) {
        onFailure(context.getString(R.string.no_network))
    }

    /** 恢复备份失败时，通知失败回调恢复备份失败的错误信息。 */
    private fun reportRestoreFailed(onFailure: (errorMessage: String) -> Unit) {
        onFailure.invoke("恢复备份失败")
    }

    /**
     * Same rule as reportBackupSardineError: 401 gets the credentials hint, everything else gets
     * exception.toString().
     */
    private fun reportSardineError(exception: SardineException, onFailure: (errorMessage: String) -> Unit) {
        when (exception.statusCode) {
            401 -> onFailure.invoke("错误${exception.statusCode}：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）")
            else -> onFailure.invoke(exception.toString())
        }
    }

    /** 恢复操作成功，执行成功回调。 */
    private fun reportSuccess(onSuccess: () -> Unit) {
        onSuccess.invoke()
    }

    private fun reportTimeout(onFailure: (errorMessage: String) -> Unit) {
        onFailure.invoke("连接超时，请检查网络环境或稍后重试")
    }

    /**
     * 运行连接检查成功信息
     */
    fun runCheckSuccess(onSuccess: () -> Unit) {
        onSuccess()
    }

    /**
     * The autoBackup… helpers mirror the report… helpers: each resolves or builds one message and
     * hands it straight to the callback.
     */
    fun autoBackupConnectFailed(onFailure: (error: String) -> Unit) {
        val error = context.getString(R.string.connect_fail)
        onFailure(error)
    }

    fun autoBackupCreateFileFailed(onFailure: (error: String) -> Unit) {
        onFailure("创建备份文件失败")
    }

    /**
     * Passes the exception's toString, not its message, to the callback.
     */
    fun autoBackupException(onFailure: (error: String) -> Unit, e: Exception) {
        onFailure(e.toString())
    }

    fun autoBackupNoNetwork(onFailure: (error: String) -> Unit) {
        val error = context.getString(R.string.no_network)
        onFailure(error)
    }

    /**
     * Uses the same 401 rule as the other Sardine error helpers, with the status code built into
     * the message by concatenation.
     */
    fun autoBackupSardineError(e: SardineException, onFailure: (error: String) -> Unit) {
        // 401 means the server rejected the credentials
        if (e.statusCode == 401) {
            onFailure("错误" + e.statusCode + "：请检查账号密码是否正确（请仔细看使用教程中密码获取方式）")
        } else {
            onFailure(e.toString())
        }
    }

    /**
     * Calls the callback on the current thread with no switch to Main.
     */
    fun autoBackupSuccess(
        onSuccess: () -> Unit
    ) {

        onSuccess()
    }

    fun autoBackupTimeout(onFailure: (error: String) -> Unit) {
        onFailure("连接超时，请检查网络环境或稍后重试")
    }

    /**
     * Builds its message from the same string resource as autoBackupConnectFailed.
     */
    fun backupConnectFailed(onFailure: (error: String) -> Unit) {
        val error = context.getString(R.string.connect_fail)
        onFailure(error)
    }

    fun backupCreateFileFailed(onFailure: (error: String) -> Unit) {
        onFailure("创建备份文件失败")
    }

    fun backupNoNetwork(onFailure: (error: String) -> Unit) {
        val error = context.getString(R.string.no_network)
        onFailure(error)
    }

    /**
     * Calls onSuccess directly, with no dispatcher switch and no state change.
     */
    fun backupSuccess(
        onSuccess: () -> Unit
    ) {
        onSuccess()
    }
}
