package com.zendeza.progress.db

import android.database.sqlite.SQLiteDatabase
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.COLOR_STRING
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Room refuses queries on the main thread, which is the test's thread here. */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Before
    fun forgetOpenDatabase() {
        // getInstance keeps its database for the whole process; each test starts from none.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun taskAndRecordWrittenThroughTaskDaoAreReadBack() {
        val dao = AppDatabase.getInstance(context).taskDao()
        onIo {
            dao.insertTask(TaskEntity(id = "t1", itemType = 0, title = "Read", unit = "页"))
            dao.insertRecord(RecordEntity(taskId = "t1", count = BigDecimal("2.5"), recordDate = 1_700_000_000_000))
        }
        assertEquals("Read", onIo { dao.getTaskInfoById("t1") }.title)
        assertEquals(BigDecimal("2.50"), onIo { dao.getRecordList("t1") }.single().count)
        // A new database is seeded with the default category.
        assertEquals("默认", onIo { dao.getCategoryById("-1") }.title)
    }

    @Test
    fun version14DatabaseMigratesTo17KeepingItsRows() {
        val file = context.getDatabasePath("progress_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE TASK (id TEXT PRIMARY KEY NOT NULL, itemType INTEGER NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, iconString TEXT NOT NULL, colorInt TEXT NOT NULL, createDate INTEGER NOT NULL, goalTotal INTEGER NOT NULL, dailyGoalTotal INTEGER NOT NULL, targetDay INTEGER NOT NULL, unit TEXT NOT NULL, increment INTEGER NOT NULL, orderIndex INTEGER NOT NULL, status INTEGER NOT NULL, frequency TEXT NOT NULL, frequencyData TEXT NOT NULL, selectDays TEXT NOT NULL, categoryId INTEGER NOT NULL, startDate INTEGER NOT NULL, endDate INTEGER NOT NULL, homeSortIndex INTEGER NOT NULL, recordNote INTEGER NOT NULL, autoShowRecordNote INTEGER NOT NULL, autoArchive INTEGER NOT NULL, exceeding INTEGER NOT NULL, dailyGoalTime INTEGER NOT NULL, homeShow INTEGER NOT NULL, focusSelect TEXT NOT NULL, parentId TEXT NOT NULL, parentCalculation INTEGER NOT NULL, toppingDateTime TEXT NOT NULL)")
            db.execSQL("CREATE TABLE RECORD (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, taskId TEXT NOT NULL, count INTEGER NOT NULL, recordDate INTEGER NOT NULL, startTime INTEGER NOT NULL, endTime INTEGER NOT NULL, durationTime INTEGER NOT NULL, targetTime INTEGER NOT NULL, targetType INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE RECORD_NOTE (id INTEGER NOT NULL, taskId TEXT NOT NULL, time INTEGER NOT NULL, content TEXT NOT NULL, countIndex TEXT NOT NULL, unit TEXT NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE CATEGORY (id INTEGER NOT NULL, cover TEXT NOT NULL, title TEXT NOT NULL, sortIndex INTEGER NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE TODO (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, rank INTEGER NOT NULL, note TEXT NOT NULL, sortIndex INTEGER NOT NULL, createDate INTEGER NOT NULL, todoDate INTEGER NOT NULL, todoTime INTEGER NOT NULL, isChecked INTEGER NOT NULL, checkDate INTEGER NOT NULL, parentId INTEGER NOT NULL, isNotification INTEGER NOT NULL, isExpend INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE COLOR (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, date INTEGER NOT NULL, color TEXT NOT NULL)")
            db.execSQL("CREATE TABLE ANNOUNCEMENT (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, announcementId TEXT NOT NULL, title TEXT NOT NULL, subTitle TEXT NOT NULL, content TEXT NOT NULL, type TEXT NOT NULL, createTime TEXT NOT NULL, isRead INTEGER NOT NULL)")
            db.execSQL("INSERT INTO CATEGORY VALUES (-1, '', '默认', -1), (5, '', 'Work', 0)")
            db.execSQL("INSERT INTO TASK VALUES ('t1', 0, 'Read', '', '', '#3D7CF3', 1, 1000, 100, 0, '页', 100, 0, 1, 'day', '', '1,2,3,4,5,6,7', 5, 0, 0, 0, 0, 0, 1, 0, 1500, 1, '0', '-1', 1, '')")
            db.execSQL("INSERT INTO RECORD (taskId, count, recordDate, startTime, endTime, durationTime, targetTime, targetType) VALUES ('t1', 250, 1700000000000, 0, 0, 0, 0, 0)")
            db.execSQL("INSERT INTO TODO VALUES (1, 'parent', 0, '', 0, 1, 1, 0, 0, 0, -1, 0, 0), (2, 'child', 0, '', 0, 1, 1, 0, 0, 0, 1, 0, 0)")
            db.execSQL("INSERT INTO COLOR (date, color) VALUES (1, '#4A90E2')")
            db.version = 14
        }

        val dao = AppDatabase.getInstance(context).taskDao()

        val task = onIo { dao.getTaskInfoById("t1") }
        assertEquals(BigDecimal("10.00"), task.goalTotal)
        // Category ids become UUIDs, and the task follows its category to the new id.
        assertNotEquals("5", task.categoryId)
        assertEquals("Work", onIo { dao.getCategoryById(task.categoryId) }.title)
        assertEquals(BigDecimal("2.50"), onIo { dao.getRecordList("t1") }.single().count)
        // A child todo points at its parent's new id.
        val todos = onIo { dao.getAllTodoList() }
        val parent = todos.first { it.title == "parent" }
        assertEquals(parent.todoId, todos.single { it.title == "child" }.parentId)
        assertEquals(listOf("#4A90E2"), onIo { dao.getColors() }.map { it.color })
    }

    @Test
    fun version10DatabaseMigratesTo17WithTheDefaultColors() {
        val file = context.getDatabasePath("progress_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE TASK (id TEXT PRIMARY KEY NOT NULL, itemType INTEGER NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, iconString TEXT NOT NULL, colorInt INTEGER NOT NULL, createDate INTEGER NOT NULL, goalTotal INTEGER NOT NULL, dailyGoalTotal INTEGER NOT NULL, targetDay INTEGER NOT NULL, unit TEXT NOT NULL, increment INTEGER NOT NULL, orderIndex INTEGER NOT NULL, status INTEGER NOT NULL, frequency TEXT NOT NULL, frequencyData TEXT NOT NULL, selectDays TEXT NOT NULL, categoryId INTEGER NOT NULL, startDate INTEGER NOT NULL, endDate INTEGER NOT NULL, homeSortIndex INTEGER NOT NULL, recordNote INTEGER NOT NULL, autoShowRecordNote INTEGER NOT NULL, autoArchive INTEGER NOT NULL, exceeding INTEGER NOT NULL, dailyGoalTime INTEGER NOT NULL, homeShow INTEGER NOT NULL, focusSelect TEXT NOT NULL, parentId TEXT NOT NULL)")
            db.execSQL("CREATE TABLE RECORD (recordId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, taskId TEXT NOT NULL, count INTEGER NOT NULL, recordDate INTEGER NOT NULL, startTime INTEGER NOT NULL, endTime INTEGER NOT NULL, durationTime INTEGER NOT NULL, targetTime INTEGER NOT NULL, targetType INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE RECORD_NOTE (id INTEGER NOT NULL, taskId TEXT NOT NULL, time INTEGER NOT NULL, content TEXT NOT NULL, countIndex TEXT NOT NULL, unit TEXT NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE CATEGORY (id INTEGER NOT NULL, cover TEXT NOT NULL, title TEXT NOT NULL, sortIndex INTEGER NOT NULL, PRIMARY KEY(id))")
            db.execSQL("CREATE TABLE TODO (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, title TEXT NOT NULL, rank INTEGER NOT NULL, note TEXT NOT NULL, sortIndex INTEGER NOT NULL, createDate INTEGER NOT NULL, todoDate INTEGER NOT NULL, todoTime INTEGER NOT NULL, isChecked INTEGER NOT NULL, checkDate INTEGER NOT NULL, parentId INTEGER NOT NULL, isNotification INTEGER NOT NULL)")
            db.execSQL("INSERT INTO CATEGORY VALUES (-1, '', '默认', -1)")
            // colorInt is still the ARGB int at version 10 (0xFF8B572A)
            db.execSQL("INSERT INTO TASK VALUES ('t1', 0, 'Read', '', '', -7645398, 1, 1000, 100, 0, '页', 100, 0, 1, 'day', '', '1,2,3,4,5,6,7', -1, 0, 0, 0, 0, 0, 1, 0, 1500, 1, '0', '-1')")
            db.execSQL("INSERT INTO RECORD (taskId, count, recordDate, startTime, endTime, durationTime, targetTime, targetType) VALUES ('t1', 250, 1700000000000, 0, 0, 0, 0, 0)")
            db.version = 10
        }

        val dao = AppDatabase.getInstance(context).taskDao()

        val task = onIo { dao.getTaskInfoById("t1") }
        assertEquals("#8B572A", task.colorInt)
        assertEquals(BigDecimal("2.50"), onIo { dao.getRecordList("t1") }.single().count)
        // Version 11 seeds the color table with the default colors.
        assertEquals(COLOR_STRING.sorted(), onIo { dao.getColors() }.map { it.color }.sorted())
    }
}
