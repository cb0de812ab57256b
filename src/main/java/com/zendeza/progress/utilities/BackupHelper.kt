/*
 * Backs up and restores the app's Room data through a zip archive. Export runs on the IO
 * dispatcher. It rebuilds a scratch folder in the app cache, writes a metadata JSON file plus one
 * JSON array per table by paging through TaskDao, zips the folder's files into one cache archive
 * and deletes the folder. Import unzips an archive into a second scratch folder and checks what it
 * contains. A progress_db entry means the files are copied over the app's database files.
 * Otherwise each table's JSON is parsed into maps and reinserted inside one transaction. A
 * separate synchronous call zips the live database files and hands the archive to FileCopyUtil.
 */
package com.zendeza.progress.utilities

import android.content.Context
import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.dao.TaskDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Holds only a Context. The database and DAO are resolved lazily on first use, so constructing the
 * helper does not open the database.
 */
class BackupHelper(private val context: Context) {

    /**
     * The same instance serves the JSON import transaction and the close() call in the old-format
     * path.
     */
    private val database by lazy { AppDatabase.getInstance(context) }
    private val taskDao: TaskDao by lazy { database.taskDao() }
    /**
     * One Gson with default settings serves both the export writers and the import parsers. Parsed
     * into Map<String, Any?>, JSON numbers come back as Double, which the mapTo functions receive
     * as-is.
     */
    private val gson = Gson()

    /**
     * Returns the archive in the cache directory, or null if any step throws. Each call writes the
     * same file name, so it replaces the archive from the previous export.
     */
    suspend fun exportBackup(): File? = withContext(Dispatchers.IO) {
        try {
            // 1. 创建临时备份目录
            val backupDir = File(PathUtils.getInternalAppCachePath(), BACKUP_DIR_NAME)
            // A leftover folder from an earlier or interrupted run is cleared because every file
            // in the folder is zipped below.
            if (backupDir.exists()) {
                backupDir.deleteRecursively()
            }
            backupDir.mkdirs()

            // 2. 导出所有数据到JSON文件
            exportMeta(backupDir)
            // The order only decides when each file is written. The zip entries come from the
            // folder listing, not from this sequence.
            exportTasks(backupDir)
            exportRecords(backupDir)
            exportCategories(backupDir)
            exportRecordNotes(backupDir)
            exportTodos(backupDir)
            exportColors(backupDir)
            exportAnnouncements(backupDir)

            // 3. 打包为zip文件
            val zipFile = File(PathUtils.getInternalAppCachePath(), ZIP_FILE_NAME)
            // The old archive is removed so the new one never carries entries from a previous
            // export.
            if (zipFile.exists()) {
                zipFile.delete()
            }
            // Only top-level files of the scratch folder are passed. If listFiles returns null,
            // the empty list is passed on instead of failing here.
            ZipUtils.zipFiles(
                backupDir.listFiles()?.map { it.absolutePath } ?: emptyList(),
                zipFile.absolutePath
            )

            // 4. 清理临时目录
            backupDir.deleteRecursively()

            LogUtils.d("备份导出成功: ${zipFile.absolutePath}")
            zipFile
        } catch (e: Exception) {
            LogUtils.e("备份导出失败", e)
            null
        }
    }

    /**
     * Returns true only when the chosen import path reports success. A missing file, an archive
     * that yields no entries, or any thrown exception gives false.
     */
    suspend fun importBackup(zipFilePath: String): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            // 1. 检查备份文件是否存在
            val zipFile = File(zipFilePath)
            if (!zipFile.exists()) {
                LogUtils.e("备份文件不存在: $zipFilePath")
                return@withContext false
            }

            // 2. 创建临时目录用于解压
            val tempDir = File(PathUtils.getInternalAppCachePath(), "restore_temp")
            // restore_temp differs from the export folder, so importing never wipes an export's
            // working files.
            if (tempDir.exists()) {
                tempDir.deleteRecursively()
            }
            tempDir.mkdirs()

            // 3. 解压zip文件
            val unzipFiles = ZipUtils.unzipFile(zipFile, tempDir)
            // Null and an empty list are treated alike. The scratch folder is removed before
            // returning, so partial output does not linger.
            if (unzipFiles.isNullOrEmpty()) {
                LogUtils.e("ZIP文件解压失败或为空")
                tempDir.deleteRecursively()
                return@withContext false
            }

            // 4. 检查是否是旧格式备份（包含数据库文件）
            val isOldFormat = tempDir.listFiles()?.any { it.name == OLD_DATABASE_NAME } == true

            // The path depends only on a top-level entry named exactly progress_db; if it is
            // present, the file-copy path runs even when JSON files are also there. An archive
            // with neither kind of file goes to importNewFormat. There every table file is
            // missing, so nothing changes and the result is true.
            val result = if (isOldFormat) {
                // 兼容旧格式：直接复制数据库文件
                importOldFormat(tempDir)
            } else {
                importNewFormat(tempDir)
            }

            // 5. 清理临时文件
            tempDir.deleteRecursively()

            // The temp folder is removed after both true and false results. A thrown exception
            // skips that cleanup, and the next import's deleteRecursively clears it instead.
            result
        } catch (e: Exception) {
            LogUtils.e("备份导入失败", e)
            false
        }
    }

    /**
     * 导出Meta信息
     */
    private fun exportMeta(backupDir: File) {
        val metaFile = File(backupDir, META_FILE_NAME)
        // writeJsonFile rethrows write errors, so a failed meta file makes exportBackup return
        // null.
        val meta = createBackupMetaMap()
        writeJsonFile(metaFile, meta)
    }

    private fun exportTasks(backupDir: File) {
        val file = File(backupDir, TASK_FILE_NAME)
        // The count is read before paging and passed to writePagedJsonArrayFile together with a
        // page query and a per-row converter; the log reports that same count.
        val totalCount = taskDao.getTaskCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            queryPage = { limit, offset -> taskDao.getTaskPageForBackup(limit, offset) },
            converter = { task -> convertTaskToMap(task) },
            totalCount = totalCount
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    private fun exportRecords(backupDir: File) {
        val file = File(backupDir, RECORD_FILE_NAME)
        // Records use getRecordCount and getRecordPage, while the other tables use the
        // ForBackup-suffixed queries.
        val totalCount = taskDao.getRecordCount()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            queryPage = { limit, offset -> taskDao.getRecordPage(limit, offset) },
            converter = { record -> convertRecordToMap(record) },
            totalCount = totalCount
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    private fun exportCategories(backupDir: File) {
        val file = File(backupDir, CATEGORY_FILE_NAME)
        val totalCount = taskDao.getCategoryCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            queryPage = { limit, offset -> taskDao.getCategoryPageForBackup(limit, offset) },
            converter = { category -> convertCategoriesToMap(category) },
            totalCount = totalCount
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    private fun exportRecordNotes(backupDir: File) {
        val file = File(backupDir, RECORD_NOTE_FILE_NAME)
        val totalCount = taskDao.getRecordNoteCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            queryPage = { limit, offset -> taskDao.getRecordNotePageForBackup(limit, offset) },
            converter = { recordNote -> convertRecordNoteToMap(recordNote) },
            totalCount = totalCount
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    private fun exportTodos(backupDir: File) {
        val file = File(backupDir, TODO_FILE_NAME)
        val totalCount = taskDao.getTodoCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            queryPage = { limit, offset -> taskDao.getTodoPageForBackup(limit, offset) },
            converter = { todo -> convertTodoToMap(todo) },
            totalCount = totalCount
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    private fun exportColors(backupDir: File) {
        val file = File(backupDir, COLOR_FILE_NAME)
        val totalCount = taskDao.getColorCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            queryPage = { limit, offset -> taskDao.getColorPageForBackup(limit, offset) },
            converter = { color -> convertColorToMap(color) },
            totalCount = totalCount
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    private fun exportAnnouncements(backupDir: File) {
        val file = File(backupDir, ANNOUNCEMENT_FILE_NAME)
        val totalCount = taskDao.getAnnouncementCountForBackup()
        writePagedJsonArrayFile(
            file = file,
            gson = gson,
            queryPage = { limit, offset -> taskDao.getAnnouncementPageForBackup(limit, offset) },
            converter = { announcement -> convertAnnouncementToMap(announcement) },
            totalCount = totalCount
        )
        LogUtils.d("导出文件成功: ${file.name}，总条数: $totalCount")
    }

    /**
     * 从新格式（JSON）导入
     */
    private fun importNewFormat(tempDir: File): Boolean {
        // Tables are replaced one after another inside one transaction. If a later one throws,
        // every table keeps its earlier contents and the result is false. BackupMeta.json is
        // written on export but never read here.
        return try {
            database.runInTransaction(Runnable {
                // The calls run in this fixed order, so tasks are replaced first and announcements
                // last.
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

    private fun importTasks(tempDir: File) {
        val file = File(tempDir, TASK_FILE_NAME)
        if (!file.exists()) return

        val jsonString = file.readText()
        val type = TasksTypeToken().type
        // The whole file is read and parsed before deleteAllTasks runs, so malformed JSON throws
        // while the table still holds its rows.
        val tasksList: List<Map<String, Any?>> = gson.fromJson(jsonString, type)

        // The table is cleared before inserting, so it is replaced rather than merged with the
        // backup's rows.
        taskDao.deleteAllTasks()

        tasksList.forEach { taskMap ->
            val task = mapToTaskEntity(taskMap)
            // Rows are inserted one call at a time in file order. A conversion that throws midway
            // aborts the transaction, and the earlier deletion is undone with it.
            taskDao.insertTask(task)
        }

        LogUtils.d("导入Task数据: ${tasksList.size}条")
    }

    private fun importRecords(tempDir: File) {
        val file = File(tempDir, RECORD_FILE_NAME)
        if (!file.exists()) return

        val jsonString = file.readText()
        val type = RecordsTypeToken().type
        val recordsList: List<Map<String, Any?>> = gson.fromJson(jsonString, type)

        // Same pattern as tasks: parse the whole file, clear the table, then reinsert row by row.
        taskDao.deleteAllRecords()

        recordsList.forEach { recordMap ->
            val record = mapToRecordEntity(recordMap)
            taskDao.insertRecord(record)
        }

        LogUtils.d("导入Record数据: ${recordsList.size}条")
    }

    private fun importCategories(tempDir: File) {
        val file = File(tempDir, CATEGORY_FILE_NAME)
        if (!file.exists()) return

        val jsonString = file.readText()
        val type = CategoriesTypeToken().type
        val categoriesList: List<Map<String, Any?>> = gson.fromJson(jsonString, type)

        taskDao.deleteAllCategories()

        categoriesList.forEach { categoryMap ->
            val category = mapToCategoryEntity(categoryMap)
            taskDao.insertCategory(category)
        }

        LogUtils.d("导入Category数据: ${categoriesList.size}条")
    }

    private fun importRecordNotes(tempDir: File) {
        val file = File(tempDir, RECORD_NOTE_FILE_NAME)
        if (!file.exists()) return

        val jsonString = file.readText()
        val type = RecordNotesTypeToken().type
        val recordNotesList: List<Map<String, Any?>> = gson.fromJson(jsonString, type)

        // Notes are replaced after records and categories within the same transaction.
        taskDao.deleteAllRecordNotes()

        recordNotesList.forEach { recordNoteMap ->
            val recordNote = mapToRecordNoteEntity(recordNoteMap)
            taskDao.insertRecordNote(recordNote)
        }

        LogUtils.d("导入RecordNote数据: ${recordNotesList.size}条")
    }

    private fun importTodos(tempDir: File) {
        val file = File(tempDir, TODO_FILE_NAME)
        if (!file.exists()) return

        val jsonString = file.readText()
        val type = TodosTypeToken().type
        val todosList: List<Map<String, Any?>> = gson.fromJson(jsonString, type)

        taskDao.deleteAllTodos()

        todosList.forEach { todoMap ->
            val todo = mapToTodoEntity(todoMap)
            taskDao.insertTodo(todo)
        }

        LogUtils.d("导入Todo数据: ${todosList.size}条")
    }

    private fun importColors(tempDir: File) {
        val file = File(tempDir, COLOR_FILE_NAME)
        if (!file.exists()) return

        val jsonString = file.readText()
        val type = ColorsTypeToken().type
        val colorsList: List<Map<String, Any?>> = gson.fromJson(jsonString, type)

        taskDao.deleteAllColors()

        colorsList.forEach { colorMap ->
            val color = mapToColorEntity(colorMap)
            taskDao.insertColor(color)
        }

        LogUtils.d("导入Color数据: ${colorsList.size}条")
    }

    private fun importAnnouncements(tempDir: File) {
        val file = File(tempDir, ANNOUNCEMENT_FILE_NAME)
        if (!file.exists()) return

        val jsonString = file.readText()
        val type = AnnouncementsTypeToken().type
        val announcementsList: List<Map<String, Any?>> = gson.fromJson(jsonString, type)

        taskDao.deleteAllAnnouncements()

        announcementsList.forEach { announcementMap ->
            val announcement = mapToAnnouncementEntity(announcementMap)
            taskDao.insertAnnouncement(announcement)
        }

        LogUtils.d("导入Announcement数据: ${announcementsList.size}条")
    }

    /**
     * 从旧格式（Room数据库文件）导入
     */
    private fun importOldFormat(tempDir: File): Boolean {
        // Any exception, including a failed copy, yields false. Files already deleted before the
        // failure stay deleted.
        return try {
            val dbFile = File(tempDir, OLD_DATABASE_NAME)
            if (!dbFile.exists()) {
                LogUtils.e("旧格式数据库文件不存在")
                return false
            }

            // 获取应用数据库文件路径
            val appDbDir = PathUtils.getInternalAppDbsPath()

            // 先关闭数据库连接
            database.close()

            // 删除已存在的数据库文件
            val dbFiles = listOf(
                OLD_DATABASE_NAME to OLD_DATABASE_NAME,
                "$OLD_DATABASE_NAME-shm" to "$OLD_DATABASE_NAME-shm",
                "$OLD_DATABASE_NAME-wal" to "$OLD_DATABASE_NAME-wal"
            )
            // Source and target names are equal in every pair, so each file keeps its name.
            // Targets are deleted first so that a -shm or -wal file from the current database is
            // not left beside a restored main file when the archive carries none.
            dbFiles.forEach { (_, targetFileName) ->
                val targetFile = File(appDbDir, targetFileName)
                if (targetFile.exists()) {
                    targetFile.delete()
                }
            }

            // 复制数据库文件
            var copiedCount = 0
            // Only the files present in the archive are copied. An archive holding progress_db and
            // progress_db-wal ends with copiedCount at 2.
            dbFiles.forEach { (sourceFileName, targetFileName) ->
                val sourceFile = File(tempDir, sourceFileName)
                if (sourceFile.exists()) {
                    val targetFile = File(appDbDir, targetFileName)
                    // With overwrite set, copyTo replaces a target that survived the delete above.
                    // Its IO errors are thrown and land in the catch.
                    sourceFile.copyTo(targetFile, overwrite = true)
                    copiedCount++
                    LogUtils.d("复制数据库文件: $sourceFileName -> $targetFileName")
                }
            }

            if (copiedCount == 0) {
                LogUtils.e("没有找到任何数据库文件")
                false
            } else {
                LogUtils.d("旧格式备份导入成功，复制了 $copiedCount 个文件")
                true
            }
        } catch (e: Exception) {
            LogUtils.e("旧格式备份导入失败", e)
            false
        }
    }

    /**
     * 备份原始数据库文件
     */
    fun backupDatabaseRaw(version: Int): String? {
        // Not a suspend function, so it runs on the caller's thread. It returns what
        // copyZipFileToDocuments returns, or null when the Documents directory can't be created,
        // no archive appears, or anything throws.
        try {
            val documentsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            val documentsPath = documentsDir.path
            // The version is only part of the name. Version 5 gives progress_backup_5.zip, and a
            // later call with 5 replaces that archive.
            val backupFileName = "progress_backup_${version}.zip"
            val dbPath = PathUtils.getInternalAppDbsPath()
            if (FileUtils.createOrExistsDir(documentsPath)) {
                // The archive is built in the database directory, next to the files it packs, and
                // then copied out.
                val backupFile = File(dbPath, backupFileName)
                if (backupFile.exists()) {
                    backupFile.delete()
                }
                // The prefix filter matches progress_db and any companion such as progress_db-wal
                // or progress_db-shm, so WAL content still waiting for a checkpoint goes into the
                // archive with the main file.
                ZipUtils.zipFiles(
                    FileUtils.listFilesInDirWithFilter(dbPath) { file ->
                        file.name.startsWith(OLD_DATABASE_NAME)
                    },
                    backupFile
                )
                // The result of zipFiles is not inspected, so the file's existence decides whether
                // anything is handed to FileCopyUtil.
                if (backupFile.exists()) {
                    val tempPath = backupFile.absolutePath
                    return FileCopyUtil.copyZipFileToDocuments(context, tempPath, backupFileName)
                }
                return null
            }
            return null
        } catch (e: Exception) {
            LogUtils.e("原始数据库备份失败", e)
            return null
        }
    }

    /**
     * 写入JSON到文件
     */
    private fun writeJsonFile(file: File, data: Any?) {
        try {
            // On Android, FileWriter uses the platform default charset, which is UTF-8. use closes
            // the writer even when toJson throws.
            FileWriter(file).use { writer ->
                gson.toJson(data, writer)
            }
            LogUtils.d("导出文件成功: ${file.name}")
        } catch (e: IOException) {
            LogUtils.e("导出文件失败: ${file.name}", e)
            // The rethrow lets exportBackup's catch turn the failure into a null archive. Only
            // IOException is logged here; other exceptions pass straight through.
            throw e
        }
    }

    /**
     * The JSON file names are used both to write and to read archives, so renaming one means
     * archives that still use the old name lose that table on import.
     */
    companion object {
        private const val ANNOUNCEMENT_FILE_NAME = "Announcement.json"
        private const val BACKUP_DIR_NAME = "backup_temp"
        private const val CATEGORY_FILE_NAME = "Category.json"
        private const val COLOR_FILE_NAME = "Color.json"
        private const val META_FILE_NAME = "BackupMeta.json"
        /**
         * Also serves as the prefix for the raw database backup and as the entry name that marks
         * an archive as old-format.
         */
        private const val OLD_DATABASE_NAME = "progress_db"
        private const val RECORD_FILE_NAME = "Record.json"
        private const val RECORD_NOTE_FILE_NAME = "RecordNote.json"
        private const val TASK_FILE_NAME = "Task.json"
        private const val TODO_FILE_NAME = "Todo.json"
        private const val ZIP_FILE_NAME = "progress_backup.zip"
    }

    /**
     * Seven subclasses capture the same generic type. Each gives Gson a List<Map<String, Any?>>
     * Type, which a plain class literal can't carry because type arguments are erased at runtime.
     */
    private class TasksTypeToken : TypeToken<List<Map<String, Any?>>>()

    private class RecordsTypeToken : TypeToken<List<Map<String, Any?>>>()

    private class CategoriesTypeToken : TypeToken<List<Map<String, Any?>>>()

    private class RecordNotesTypeToken : TypeToken<List<Map<String, Any?>>>()

    private class TodosTypeToken : TypeToken<List<Map<String, Any?>>>()

    private class ColorsTypeToken : TypeToken<List<Map<String, Any?>>>()

    private class AnnouncementsTypeToken : TypeToken<List<Map<String, Any?>>>()
}
