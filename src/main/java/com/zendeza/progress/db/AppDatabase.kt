package com.zendeza.progress.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.dao.AnalysisTaskDao
import com.zendeza.progress.db.dao.TaskDao
import com.zendeza.progress.db.entity.AnnouncementEntity
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.BackupHelper
import com.zendeza.progress.utilities.COLOR_STRING
import java.util.UUID

/**
 * Room compares the schema that the migrations leave behind with these entity definitions, so
 * every Migration below has to end at exactly the tables and columns that the version 17 entities
 * declare.
 */
@Database(
    entities = [TaskEntity::class, RecordEntity::class, CategoryEntity::class, RecordNotesEntity::class, ToDoEntity::class, ColorEntity::class,AnnouncementEntity::class],
    version = 17
)
/**
 * Registers BigDecimalConverter for the whole database, so Room uses it for any entity or DAO type
 * that one of its conversions covers.
 */
@TypeConverters(BigDecimalConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates both DAO implementations. Callers reach them through INSTANCE once
     * getInstance has run.
     */
    abstract fun taskDao(): TaskDao

    abstract fun analysisTaskDao(): AnalysisTaskDao

    companion object {


        /**
         * Overwritten on every getInstance call. The create callback and MIGRATION_2_3 read it for
         * the localized default category title, and backupLastDB reads it for BackupHelper.
         * Reading it before the first getInstance throws UninitializedPropertyAccessException.
         */
        private lateinit var context: Context
        /**
         * Assigned once, inside getInstance. Reading it directly before that throws
         * UninitializedPropertyAccessException, so callers go through getInstance.
         */
        lateinit var INSTANCE: AppDatabase

        var rdc = object : RoomDatabase.Callback() {
            // Room calls this only when it creates the tables from scratch, after all entity
            // tables exist. The default category gets id '-1', sortIndex -1 and an empty
            // syncStatus, and its title comes from the string resource in the locale active at
            // creation time.
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("INSERT INTO CATEGORY(categoryId,cover,title,sortIndex,clientUpdateTime,createDate,syncStatus) VALUES ('-1', '', '${context.getString(
                        R.string.defaultCategory)}', -1, ${TimeUtils.getNowMills()},${TimeUtils.getNowMills()},'')")

                // Seeds the palette in the same create pass, so a fresh database already has every
                // COLOR_STRING entry, keyed by list index.
                insertDefaultColor(db)

            }

            // Nothing is done on each open; seeding happens only in onCreate and in the
            // migrations.
            override fun onOpen(db: SupportSQLiteDatabase) {
            }
        }
        // 旧版本升级新版本
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // SQLite requires a default for ALTER TABLE ADD COLUMN ... NOT NULL, and existing TASK
            // rows take that default for iconString and colorInt.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE TASK ADD COLUMN iconString TEXT NOT NULL default ''")
                database.execSQL("ALTER TABLE TASK ADD COLUMN colorInt INTEGER NOT NULL default ''")
            }
        }
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            // Here CATEGORY is dropped and recreated with only id, cover and title. Earlier
            // category rows are not copied, so afterwards the table holds just the default row
            // with id -1.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE TASK ADD COLUMN endDate INTEGER NOT NULL default ''")
                database.execSQL("DROP TABLE CATEGORY")
                database.execSQL("CREATE TABLE CATEGORY (id INTEGER NOT NULL,cover TEXT NOT NULL default '',title TEXT NOT NULL default '',PRIMARY KEY(id))")
                // The default category title is read from resources through the stored context, so
                // getInstance must have set it before this step runs.
                database.execSQL(
                    "INSERT INTO CATEGORY(id,cover,title) VALUES (-1,'','${
                        context.getString(
                            R.string.defaultCategory
                        )
                    }')"
                )
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            // SQLiteOpenHelper writes the new version only after every step has finished, so
            // database.version is the version the upgrade started from. For example, going from 3
            // to 17, each step passes 3.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)
                // New homeSortIndex column; existing tasks take the column default.
                database.execSQL("ALTER TABLE TASK ADD COLUMN homeSortIndex INTEGER NOT NULL default ''")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            // The backup comes before the schema change, so it captures the version-4 layout when
            // the upgrade starts at 4.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)
                // Existing categories, including the default one, get sortIndex -1.
                database.execSQL("ALTER TABLE CATEGORY ADD COLUMN sortIndex INTEGER NOT NULL default -1")
            }
        }

        private val MIGRATION_5_6 = object : Migration(5, 6) {
            // Adds three task flags with per-column defaults and creates RECORD_NOTE, tied to TASK
            // by a cascading foreign key on taskId.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)

                database.execSQL("ALTER TABLE TASK ADD COLUMN recordNote INTEGER NOT NULL default 0")
                // autoArchive defaults to 1, so existing tasks start with it switched on, while
                // recordNote and exceeding start at 0.
                database.execSQL("ALTER TABLE TASK ADD COLUMN autoArchive INTEGER NOT NULL default 1")
                database.execSQL("ALTER TABLE TASK ADD COLUMN exceeding INTEGER NOT NULL default 0")
                // With ON DELETE CASCADE, notes for a task are removed when that task row is
                // deleted, as long as SQLite foreign key enforcement is on for the connection.
                database.execSQL("CREATE TABLE RECORD_NOTE (id INTEGER NOT NULL,taskId TEXT NOT NULL,time INTEGER NOT NULL,content TEXT NOT NULL,countIndex TEXT NOT NULL,unit TEXT NOT NULL,PRIMARY KEY(id),FOREIGN KEY(taskId) REFERENCES TASK(id) ON DELETE CASCADE)")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            // Adds timing columns to RECORD and a daily time goal to TASK, all defaulting to 0 for
            // existing rows.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)

                database.execSQL("ALTER TABLE RECORD ADD COLUMN startTime INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE RECORD ADD COLUMN endTime INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE RECORD ADD COLUMN durationTime INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE TASK ADD COLUMN dailyGoalTime INTEGER NOT NULL default 0")
            }
        }
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            // Adds target fields to RECORD and two display flags to TASK.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)

                database.execSQL("ALTER TABLE RECORD ADD COLUMN targetTime INTEGER NOT NULL default 0")
                database.execSQL("ALTER TABLE RECORD ADD COLUMN targetType INTEGER NOT NULL default 0")
                // homeShow defaults to 1, so every existing task stays shown on the home screen
                // after the upgrade.
                database.execSQL("ALTER TABLE TASK ADD COLUMN homeShow INTEGER NOT NULL default 1")
                database.execSQL("ALTER TABLE TASK ADD COLUMN autoShowRecordNote INTEGER NOT NULL default 0")
            }
        }
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)

                database.execSQL("CREATE TABLE TODO (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,title TEXT NOT NULL,rank INTEGER NOT NULL,note TEXT NOT NULL,sortIndex INTEGER NOT NULL,createDate INTEGER NOT NULL,todoDate INTEGER NOT NULL,todoTime INTEGER NOT NULL,isChecked INTEGER NOT NULL,checkDate INTEGER NOT NULL,parentId INTEGER NOT NULL,isNotification INTEGER NOT NULL)")
                // Speeds up lookups of notes by task; IF NOT EXISTS lets the step run even when
                // the index is already there.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_taskId ON RECORD_NOTE(taskId)")
                // The sample rows are top-level (parentId -1), unchecked, and dated to the moment
                // of migration. They differ only in title and in rank, 3 and 2.
                database.execSQL(
                    "INSERT INTO TODO(title,rank,note,sortIndex,createDate,todoDate,todoTime,isChecked,checkDate,parentId,isNotification) VALUES ('左滑删除或者编辑',3,'',0,${TimeUtils.getNowMills()},${TimeUtils.getNowMills()},0,0,0,-1,0)"
                )
                database.execSQL(
                    "INSERT INTO TODO(title,rank,note,sortIndex,createDate,todoDate,todoTime,isChecked,checkDate,parentId,isNotification) VALUES ('点击进入创建子TODO任务',2,'',0,${TimeUtils.getNowMills()},${TimeUtils.getNowMills()},0,0,0,-1,0)"
                )

            }
        }
        private val MIGRATION_9_10 = object : Migration(9, 10) {
            // Rebuilds TASK and RECORD by copy, drop and rename, scaling the stored amounts by 100
            // on the way.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)
                // TASK2 declares the complete new layout, including startDate, focusSelect and
                // parentId, which the old TASK does not have.
                database.execSQL(
                    "CREATE TABLE TASK2 (id TEXT PRIMARY KEY NOT NULL, itemType INTEGER NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, iconString TEXT NOT NULL, colorInt INTEGER NOT NULL, createDate INTEGER NOT NULL, goalTotal INTEGER NOT NULL, dailyGoalTotal INTEGER NOT NULL, targetDay INTEGER NOT NULL, unit TEXT NOT NULL, increment INTEGER NOT NULL, orderIndex INTEGER NOT NULL, status INTEGER NOT NULL, frequency TEXT NOT NULL, frequencyData TEXT NOT NULL, selectDays TEXT NOT NULL, categoryId INTEGER NOT NULL,startDate INTEGER NOT NULL default '', endDate INTEGER NOT NULL default '', homeSortIndex INTEGER NOT NULL, recordNote INTEGER NOT NULL, autoShowRecordNote INTEGER NOT NULL, autoArchive INTEGER NOT NULL, exceeding INTEGER NOT NULL, dailyGoalTime INTEGER NOT NULL, homeShow INTEGER NOT NULL,focusSelect TEXT NOT NULL default '0',parentId TEXT NOT NULL default '-1')"
                )
                // goalTotal, dailyGoalTotal and increment are multiplied by 100, so a goal of 5
                // becomes 500. startDate is not in the column list, so it takes the table default,
                // focusSelect becomes '0' and parentId becomes '-1'.
                database.execSQL(
                    "INSERT INTO TASK2(id,itemType,title,content,iconString,colorInt,createDate,goalTotal,dailyGoalTotal,targetDay,unit,increment,orderIndex,status,frequency,frequencyData,selectDays,categoryId,endDate,homeSortIndex,recordNote,autoShowRecordNote,autoArchive,exceeding,dailyGoalTime,homeShow) SELECT id,itemType,title,content,iconString,colorInt,createDate,goalTotal*100 as goalTotal,dailyGoalTotal*100 as dailyGoalTotal,targetDay as targetDay,unit,increment*100 as increment,orderIndex,status,frequency,frequencyData,selectDays,categoryId,endDate,homeSortIndex,recordNote,autoShowRecordNote,autoArchive,exceeding,dailyGoalTime,homeShow FROM TASK"
                )
                // The drop comes only after every row has been copied into TASK2; the rename then
                // gives the copy the name the entities expect.
                database.execSQL("DROP TABLE TASK")
                // If any statement in this step throws, the surrounding upgrade transaction is
                // rolled back and the file stays at its old version.
                database.execSQL("ALTER TABLE TASK2 RENAME TO TASK")

                // RECORD表
                // 5.2 创建新表RECORD2
                database.execSQL(
                    "CREATE TABLE RECORD2 (recordId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, taskId TEXT NOT NULL, count INTEGER NOT NULL, recordDate INTEGER NOT NULL, startTime INTEGER NOT NULL, endTime INTEGER NOT NULL, durationTime INTEGER NOT NULL, targetTime INTEGER NOT NULL, targetType INTEGER NOT NULL, FOREIGN KEY (taskId) REFERENCES TASK (id) ON DELETE CASCADE ON UPDATE NO ACTION)"
                )

                // 5.3 迁移数据（count 扩大100倍）
                database.execSQL(
                    "INSERT INTO RECORD2(recordId,taskId,count,recordDate,startTime,endTime,durationTime,targetTime,targetType) SELECT recordId,taskId,count*100 as count,recordDate,startTime,endTime,durationTime,targetTime,targetType FROM RECORD"
                )

                // 5.4 替换原表
                database.execSQL("DROP TABLE RECORD")
                // SQLite removes a table's indexes when the table is dropped, which is why the
                // taskId index is created again on the renamed table. For example, a record with
                // count 3 now holds 300.
                database.execSQL("ALTER TABLE RECORD2 RENAME TO RECORD")

                // 5.5 重新创建索引
                database.execSQL("CREATE INDEX IF NOT EXISTS index_RECORD_taskId ON RECORD(taskId)")
            }
        }
        private val MIGRATION_10_11 = object : Migration(10, 11) {
            // Retypes TASK.colorInt as TEXT, creates the COLOR palette table and the ANNOUNCEMENT
            // table, and turns stored integer colors into hex strings.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)


                // The only difference from the version-10 TASK layout is that colorInt is declared
                // TEXT instead of INTEGER.
                database.execSQL(
                    "CREATE TABLE TASK2 (id TEXT PRIMARY KEY NOT NULL, itemType INTEGER NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, iconString TEXT NOT NULL, colorInt TEXT NOT NULL, createDate INTEGER NOT NULL, goalTotal INTEGER NOT NULL, dailyGoalTotal INTEGER NOT NULL, targetDay INTEGER NOT NULL, unit TEXT NOT NULL, increment INTEGER NOT NULL, orderIndex INTEGER NOT NULL, status INTEGER NOT NULL, frequency TEXT NOT NULL, frequencyData TEXT NOT NULL, selectDays TEXT NOT NULL, categoryId INTEGER NOT NULL,startDate INTEGER NOT NULL default '', endDate INTEGER NOT NULL default '', homeSortIndex INTEGER NOT NULL, recordNote INTEGER NOT NULL, autoShowRecordNote INTEGER NOT NULL, autoArchive INTEGER NOT NULL, exceeding INTEGER NOT NULL, dailyGoalTime INTEGER NOT NULL, homeShow INTEGER NOT NULL,focusSelect TEXT NOT NULL default '0',parentId TEXT NOT NULL default '-1')"
                )
                // Copies every column unchanged. The integer color values land in the TEXT column
                // and stay there until updateColor rewrites them below.
                database.execSQL(
                    "INSERT INTO TASK2(id,itemType,title,content,iconString,colorInt,createDate,goalTotal,dailyGoalTotal,targetDay,unit,increment,orderIndex,status,frequency,frequencyData,selectDays,categoryId,startDate,endDate,homeSortIndex,recordNote,autoShowRecordNote,autoArchive,exceeding,dailyGoalTime,homeShow,focusSelect,parentId) SELECT id,itemType,title,content,iconString,colorInt,createDate,goalTotal,dailyGoalTotal,targetDay,unit,increment,orderIndex,status,frequency,frequencyData,selectDays,categoryId,startDate,endDate,homeSortIndex,recordNote,autoShowRecordNote,autoArchive,exceeding,dailyGoalTime,homeShow,focusSelect,parentId FROM TASK"
                )
                // Order matters: drop the old table only after the copy, then rename, so that
                // updateColor queries the retyped table.
                database.execSQL("DROP TABLE TASK")
                database.execSQL("ALTER TABLE TASK2 RENAME TO TASK")




                // Dropping any existing COLOR first keeps the CREATE below from failing on a table
                // with that name.
                database.execSQL("DROP TABLE IF EXISTS COLOR")
                database.execSQL(
                    "CREATE TABLE COLOR (" +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "date INTEGER NOT NULL," +
                            "color TEXT NOT NULL" +
                            ")"
                )

                // One row per COLOR_STRING entry, all stamped with the current time. Values go in
                // as bound arguments rather than being built into the SQL.
                for (color in COLOR_STRING) {
                    database.execSQL("INSERT INTO COLOR(date, color) VALUES (?, ?)", arrayOf<Any?>(TimeUtils.getNowMills(), color))
                }
                // This must run after the TASK rebuild, so the hex strings are stored in a column
                // declared TEXT.
                updateColor(database)


                // The announcement table starts empty; this step inserts no rows.
                database.execSQL(
                    "CREATE TABLE ANNOUNCEMENT (" +
                            "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                            "announcementId TEXT NOT NULL," +
                            "title TEXT NOT NULL," +
                            "subTitle TEXT NOT NULL," +
                            "content TEXT NOT NULL," +
                            "type TEXT NOT NULL," +
                            "createTime TEXT NOT NULL," +
                            "isRead INTEGER NOT NULL" +
                            ")"
                )
            }
        }
        private val MIGRATION_11_12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)
                database.execSQL("ALTER TABLE TODO ADD COLUMN isExpend INTEGER NOT NULL default 0")
            }
        }
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            // Existing tasks get parentCalculation 1.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)
                database.execSQL("ALTER TABLE TASK ADD COLUMN parentCalculation INTEGER NOT NULL default 1")
            }
        }

        private val MIGRATION_13_14 = object : Migration(13, 14) {
            // This step does not call backupLastDB. A backup still happens later in the chain:
            // starting at 13, the 14 to 15 step calls backupLastDB(13), because database.version
            // stays 13 for the whole upgrade.
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE TASK ADD COLUMN toppingDateTime TEXT NOT NULL default ''")
            }
        }

        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)

                // 1. 向 TASK 表添加字段
                database.execSQL("ALTER TABLE TASK ADD COLUMN clientUpdateTime INTEGER NOT NULL DEFAULT 0")
                // The two sync columns are added before the rebuild so that the CREATE TABLE AS
                // copy carries them. The recreated TASK then declares categoryId as TEXT, which
                // turns copied integers such as 3 into '3', and the UPDATE loop further down
                // depends on that.
                database.execSQL("ALTER TABLE TASK ADD COLUMN syncStatus TEXT NOT NULL DEFAULT '1'")

                // 重建 Task 表
                // 1. 创建临时表用于转换数据
                database.execSQL("CREATE TABLE TASK2 AS SELECT * FROM TASK")

                // 2. 删除原表
                database.execSQL("DROP TABLE TASK")

                // 3. 重新创建 Task 表（使用最新结构定义）
                database.execSQL(
                    "CREATE TABLE TASK (id TEXT PRIMARY KEY NOT NULL, itemType INTEGER NOT NULL, title TEXT NOT NULL, content TEXT NOT NULL, iconString TEXT NOT NULL, colorInt TEXT NOT NULL, createDate INTEGER NOT NULL, goalTotal INTEGER NOT NULL, dailyGoalTotal INTEGER NOT NULL, targetDay INTEGER NOT NULL, unit TEXT NOT NULL, increment INTEGER NOT NULL, orderIndex INTEGER NOT NULL, status INTEGER NOT NULL, frequency TEXT NOT NULL, frequencyData TEXT NOT NULL, selectDays TEXT NOT NULL, categoryId TEXT NOT NULL, startDate INTEGER NOT NULL, endDate INTEGER NOT NULL, homeSortIndex INTEGER NOT NULL, recordNote INTEGER NOT NULL, autoShowRecordNote INTEGER NOT NULL, autoArchive INTEGER NOT NULL, exceeding INTEGER NOT NULL, dailyGoalTime INTEGER NOT NULL, homeShow INTEGER NOT NULL, focusSelect TEXT NOT NULL, parentId TEXT NOT NULL, parentCalculation INTEGER NOT NULL, toppingDateTime TEXT NOT NULL, clientUpdateTime INTEGER NOT NULL, syncStatus TEXT NOT NULL DEFAULT '1')"
                )

                // 4. 数据迁移（categoryId直接使用原值）
                database.execSQL(
                    "INSERT INTO TASK SELECT id, itemType, title, content, iconString, colorInt, createDate, goalTotal, dailyGoalTotal, targetDay, unit, increment, orderIndex, status, frequency, frequencyData, selectDays, categoryId, startDate, endDate, homeSortIndex, recordNote, autoShowRecordNote, autoArchive, exceeding, dailyGoalTime, homeShow, focusSelect, parentId, parentCalculation, toppingDateTime, clientUpdateTime, syncStatus FROM TASK2"
                )

                // 5. 清理临时表
                database.execSQL("DROP TABLE TASK2")


                // RECORD 表
                database.execSQL(
                    "CREATE TABLE RECORD2 (recordId TEXT PRIMARY KEY NOT NULL, taskId TEXT NOT NULL, count INTEGER NOT NULL, recordDate INTEGER NOT NULL, startTime INTEGER NOT NULL, endTime INTEGER NOT NULL, durationTime INTEGER NOT NULL, targetTime INTEGER NOT NULL, targetType INTEGER NOT NULL, clientUpdateTime INTEGER NOT NULL DEFAULT 0, createDate INTEGER NOT NULL DEFAULT 0, syncStatus TEXT NOT NULL DEFAULT '1')"
                )
                // 迁移数据：查询后遍历插入
                val cursor = database.query(
                    "SELECT * FROM RECORD",
                    emptyArray()
                )
                // Each old record gets a new random TEXT recordId, and the integer id is dropped.
                // clientUpdateTime and createDate are set to the migration time, and syncStatus to
                // '1'. RECORD2 declares no foreign key to TASK.
                try {
                // If the table is empty, moveToFirst returns false and the loop is skipped,
                // leaving an empty RECORD2.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val taskId = cursor.getString(cursor.getColumnIndexOrThrow("taskId"))
                        // count already carries the ×100 scaling from the 9 to 10 step; it is
                        // copied as is.
                        val count = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                        val recordDate = cursor.getLong(cursor.getColumnIndexOrThrow("recordDate"))
                        val startTime = cursor.getLong(cursor.getColumnIndexOrThrow("startTime"))
                        val endTime = cursor.getLong(cursor.getColumnIndexOrThrow("endTime"))
                        val durationTime =
                            cursor.getLong(cursor.getColumnIndexOrThrow("durationTime"))
                        val targetTime =
                            cursor.getLong(cursor.getColumnIndexOrThrow("targetTime"))
                        val targetType =
                            cursor.getInt(cursor.getColumnIndexOrThrow("targetType"))
                        // The new key does not depend on the old one, so nothing that pointed at
                        // an old integer recordId can be resolved after this step.
                        val recordId = UUID.randomUUID().toString()

                        // createDate is the migration time, not the record's recordDate, which is
                        // copied into its own column unchanged.
                        database.execSQL(
                            "INSERT INTO RECORD2(recordId, taskId, count, recordDate, startTime, endTime, durationTime, targetTime, targetType, clientUpdateTime, createDate, syncStatus) VALUES ('$recordId', '$taskId', $count, $recordDate, $startTime, $endTime, $durationTime, $targetTime, $targetType, ${System.currentTimeMillis()}, ${System.currentTimeMillis()}, '1')"
                        )
                    } while (cursor.moveToNext())
                }
                } finally {
                    // Closing in finally releases the cursor even if an insert throws; the
                    // transaction rollback then undoes the whole step.
                    cursor.close()
                }

                // 删除旧表并重命名
                database.execSQL("DROP TABLE RECORD")
                // RECORD now uses a TEXT primary key; no index on taskId is recreated here.
                database.execSQL("ALTER TABLE RECORD2 RENAME TO RECORD")



                // RECORD_NOTE 表
                database.execSQL(
                    "CREATE TABLE RECORD_NOTE2 (noteId TEXT PRIMARY KEY NOT NULL, taskId TEXT NOT NULL, time INTEGER NOT NULL, content TEXT NOT NULL, countIndex TEXT NOT NULL, unit TEXT NOT NULL, clientUpdateTime INTEGER NOT NULL DEFAULT 0, createDate INTEGER NOT NULL DEFAULT 0, syncStatus TEXT NOT NULL DEFAULT '1')"
                )
                // 迁移数据：查询后遍历插入
                val noteCursor = database.query(
                    "SELECT * FROM RECORD_NOTE",
                    emptyArray()
                )
                // Notes are copied the same way: each gets a new UUID noteId, sync fields are set
                // to now and '1', and taskId and time are kept.
                try {
                if (noteCursor != null && noteCursor.moveToFirst()) {
                    do {
                        // taskId keeps its value, so notes still point at the same task ids, which
                        // this step leaves unchanged.
                        val taskId = noteCursor.getString(noteCursor.getColumnIndexOrThrow("taskId"))
                        val time = noteCursor.getLong(noteCursor.getColumnIndexOrThrow("time"))
                        // Text fields are escaped by doubling single quotes before they go into
                        // the literal, so a note reading it's is written as it''s.
                        val content = noteCursor.getString(noteCursor.getColumnIndexOrThrow("content"))
                        val countIndex =
                            noteCursor.getString(noteCursor.getColumnIndexOrThrow("countIndex"))
                        val unit = noteCursor.getString(noteCursor.getColumnIndexOrThrow("unit"))

                        // A fresh UUID per row; the old integer id column is not carried into
                        // RECORD_NOTE2.
                        val uuid = UUID.randomUUID().toString()

                        database.execSQL(
                            "INSERT INTO RECORD_NOTE2(noteId, taskId, time, content, countIndex, unit, clientUpdateTime, createDate, syncStatus) VALUES ('$uuid', '$taskId', $time, '${content.replace("'", "''")}', '${countIndex?.replace("'", "''")}', '${unit?.replace("'", "''")}', ${System.currentTimeMillis()}, ${System.currentTimeMillis()}, '1')"
                        )
                    } while (noteCursor.moveToNext())
                }
                } finally {
                    // Released in finally, like the record cursor above.
                    noteCursor.close()
                }

                // 删除旧表并重命名
                database.execSQL("DROP TABLE RECORD_NOTE")
                // RECORD_NOTE now has noteId as a TEXT primary key and keeps no foreign key to
                // TASK.
                database.execSQL("ALTER TABLE RECORD_NOTE2 RENAME TO RECORD_NOTE")



                // CATEGORY 表
                // 创建一个映射表，记录旧ID到新UUID的映射
                val categoryIdMap = hashMapOf<String, String>()
                // The new category key is TEXT categoryId, replacing the integer id.
                database.execSQL(
                    "CREATE TABLE CATEGORY2 (categoryId TEXT PRIMARY KEY NOT NULL, cover TEXT NOT NULL, title TEXT NOT NULL, sortIndex INTEGER NOT NULL, clientUpdateTime INTEGER NOT NULL DEFAULT 0, createDate INTEGER NOT NULL DEFAULT 0, syncStatus TEXT NOT NULL DEFAULT '1')"
                )
                // 迁移数据：查询后遍历插入
                val categoryCursor = database.query(
                    "SELECT * FROM CATEGORY",
                    emptyArray()
                )
                // Builds categoryIdMap as it copies, so TASK references can be rewritten after the
                // rename.
                if (categoryCursor != null && categoryCursor.moveToFirst()) {
                    do {
                        // Reading the integer id with getString gives its text form, so the
                        // default row comes back as "-1" and the comparison below matches it.
                        val oldId = categoryCursor.getString(categoryCursor.getColumnIndexOrThrow("id"))
                        val cover = categoryCursor.getString(categoryCursor.getColumnIndexOrThrow("cover"))
                        val title = categoryCursor.getString(categoryCursor.getColumnIndexOrThrow("title"))
                        val sortIndex = categoryCursor.getInt(categoryCursor.getColumnIndexOrThrow("sortIndex"))

                        // 为每个旧ID创建新的UUID
                        val newId = if (oldId == "-1") {
                            "-1" // 保持默认分类的ID不变
                        } else {
                            // Every category other than the default gets a random UUID, for
                            // example "3" maps to a new id string.
                            UUID.randomUUID().toString()
                        }
                        // Each old id appears once because id was the primary key, so no entry is
                        // overwritten.
                        categoryIdMap[oldId] = newId

                        database.execSQL(
                            "INSERT INTO CATEGORY2(categoryId, cover, title, sortIndex, clientUpdateTime, createDate, syncStatus) VALUES ('$newId', '${cover?.replace("'", "''")}', '${title.replace("'", "''")}', $sortIndex, ${System.currentTimeMillis()}, ${System.currentTimeMillis()}, '1')"
                        )
                    } while (categoryCursor.moveToNext())
                }
                // The cursor is closed before CATEGORY is dropped.
                categoryCursor.close()

                // 删除旧表并重命名
                database.execSQL("DROP TABLE CATEGORY")
                // From here CATEGORY holds the UUID keys recorded in categoryIdMap.
                database.execSQL("ALTER TABLE CATEGORY2 RENAME TO CATEGORY")
                // 更新Task表中的categoryId字段
                for ((oldId, newId) in categoryIdMap) {
                    // Rewrites task references, for example categoryId '3' becomes that category's
                    // UUID. The entry "-1" maps to itself and changes nothing. A task whose
                    // categoryId matches no old category keeps its value.
                    database.execSQL("UPDATE TASK SET categoryId = '$newId' WHERE categoryId = '$oldId'")
                }


                // TODO 表
                // 记录旧ID到新UUID的映射，用于更新parentId
                val tempTodoIdMap = hashMapOf<String, String>()
                database.execSQL(
                    "CREATE TABLE TODO2 (todoId TEXT PRIMARY KEY NOT NULL, title TEXT NOT NULL, rank INTEGER NOT NULL, note TEXT NOT NULL, sortIndex INTEGER NOT NULL, createDate INTEGER NOT NULL DEFAULT 0, todoDate INTEGER NOT NULL, todoTime INTEGER NOT NULL, isChecked INTEGER NOT NULL, checkDate INTEGER NOT NULL, parentId TEXT NOT NULL, isNotification INTEGER NOT NULL, isExpend INTEGER NOT NULL, clientUpdateTime INTEGER NOT NULL DEFAULT 0, syncStatus TEXT NOT NULL DEFAULT '1')"
                )
                val todoCursor = database.query(
                    "SELECT * FROM TODO",
                    emptyArray()
                )
                // 第一次遍历，生成UUID映射
                if (todoCursor != null && todoCursor.moveToFirst()) {
                    do {
                        // The integer id is read as text, for example 12 becomes "12", the same
                        // form parentId takes in the second pass.
                        val oldId = todoCursor.getString(todoCursor.getColumnIndexOrThrow("id"))

                        // 为每个旧ID创建新的UUID
                        val newId = UUID.randomUUID().toString()
                        // Maps each old id to its new UUID; the second pass looks up both the
                        // row's own id and its parent here.
                        tempTodoIdMap[oldId] = newId
                    } while (todoCursor.moveToNext())
                }
                // The first cursor is closed before the second query opens.
                todoCursor.close()

                // 第二次遍历，插入数据时更新parentId
                val cursor2 = database.query(
                    "SELECT * FROM TODO",
                    emptyArray()
                )
                if (cursor2 != null && cursor2.moveToFirst()) {
                    do {
                        val oldId = cursor2.getString(cursor2.getColumnIndexOrThrow("id"))
                        val title = cursor2.getString(cursor2.getColumnIndexOrThrow("title"))
                        val rank = cursor2.getInt(cursor2.getColumnIndexOrThrow("rank"))
                        val note = cursor2.getString(cursor2.getColumnIndexOrThrow("note"))
                        val sortIndex = cursor2.getInt(cursor2.getColumnIndexOrThrow("sortIndex"))
                        val createDate = cursor2.getLong(cursor2.getColumnIndexOrThrow("createDate"))
                        val todoDate = cursor2.getLong(cursor2.getColumnIndexOrThrow("todoDate"))
                        val todoTime = cursor2.getLong(cursor2.getColumnIndexOrThrow("todoTime"))
                        val isChecked = cursor2.getInt(cursor2.getColumnIndexOrThrow("isChecked"))
                        val checkDate = cursor2.getLong(cursor2.getColumnIndexOrThrow("checkDate"))
                        val parentId = cursor2.getString(cursor2.getColumnIndexOrThrow("parentId"))
                        val isNotification =
                            cursor2.getInt(cursor2.getColumnIndexOrThrow("isNotification"))
                        val isExpend = cursor2.getInt(cursor2.getColumnIndexOrThrow("isExpend"))


                        // 取出旧ID对应的新UUID
                        val newId = tempTodoIdMap[oldId]

                        // 更新parentId为新的UUID
                        val newParentId = if (parentId == "-1") {
                            // 保持默认的父级ID不变
                            "-1"
                        } else {
                            tempTodoIdMap[parentId] ?: "-1"
                        }



                        // 转义单引号
                        val escapedTitle = title.replace("'", "''")
                        // Single quotes are doubled so that titles and notes containing them stay
                        // valid SQL literals.
                        val escapedNote = note.replace("'", "''")

                        database.execSQL(
                            "INSERT INTO TODO2(todoId, title, rank, note, sortIndex, createDate, todoDate, todoTime, isChecked, checkDate, parentId, isNotification, isExpend, clientUpdateTime, syncStatus) VALUES ('$newId', '$escapedTitle', $rank, '$escapedNote', $sortIndex, $createDate, $todoDate, $todoTime, $isChecked, $checkDate, '$newParentId', $isNotification, $isExpend, ${System.currentTimeMillis()}, '1')"
                        )
                    } while (cursor2.moveToNext())
                }
                cursor2.close()

                // 删除旧表并重命名
                database.execSQL("DROP TABLE TODO")
                database.execSQL("ALTER TABLE TODO2 RENAME TO TODO")


                // COLOR 表
                database.execSQL(
                    "CREATE TABLE COLOR2 (colorId TEXT PRIMARY KEY NOT NULL, createDate INTEGER NOT NULL DEFAULT 0, color TEXT NOT NULL, clientUpdateTime INTEGER NOT NULL DEFAULT 0, syncStatus TEXT NOT NULL DEFAULT '1')"
                )
                // 迁移数据：查询后遍历插入
                val colorCursor = database.query(
                    "SELECT * FROM COLOR",
                    emptyArray()
                )
                // Each palette row gets a new UUID colorId; its old date becomes createDate and
                // its hex text is kept.
                if (colorCursor != null && colorCursor.moveToFirst()) {
                    do {
                        colorCursor.getColumnIndexOrThrow("id")
                        // The old date column carries over as createDate, keeping when the color
                        // was added.
                        val date = colorCursor.getLong(colorCursor.getColumnIndexOrThrow("date"))
                        val color = colorCursor.getString(colorCursor.getColumnIndexOrThrow("color"))

                        // 为每个旧ID创建新的UUID
                        val uuid = UUID.randomUUID().toString()


                        // 转义单引号
                        val escapedColor = color.replace("'", "''")
                        // syncStatus '1' and a current clientUpdateTime, the same values used for
                        // the other rebuilt tables.
                        database.execSQL(
                            "INSERT INTO COLOR2(colorId, createDate, color, clientUpdateTime, syncStatus) VALUES ('$uuid', $date, '$escapedColor', ${System.currentTimeMillis()}, '1')"
                        )
                    } while (colorCursor.moveToNext())
                }
                // Closed before the old COLOR table is dropped.
                colorCursor.close()

                // 删除旧表并重命名
                database.execSQL("DROP TABLE COLOR")
                // COLOR now has colorId as its TEXT primary key, matching the layout
                // insertDefaultColor writes on fresh installs.
                database.execSQL("ALTER TABLE COLOR2 RENAME TO COLOR")
            }
        }
        private val MIGRATION_15_16 = object : Migration(15, 16) {
            // Adds archiveTime, which is 0 for tasks that already exist.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)
                database.execSQL("ALTER TABLE TASK ADD COLUMN archiveTime INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_16_17 = object : Migration(16, 17) {
            // Adds isLunar, which is 0 for existing tasks.
            override fun migrate(database: SupportSQLiteDatabase) {
                backupLastDB(database.version)
                database.execSQL("ALTER TABLE TASK ADD COLUMN isLunar INTEGER NOT NULL DEFAULT 0")
            }
        }

        /**
         * Keeps at most one raw backup per starting version. For example, an upgrade from 9 with
         * lastDbVersion 0 stores 9 and backs up on the first step, and the later steps, which also
         * pass 9, are skipped. lastDbVersion is written before the backup runs.
         */
        private fun backupLastDB(version: Int) {
            // 数据库版本升级时备份旧数据库
            if (UserSp.instance.lastDbVersion < version) {
                UserSp.instance.lastDbVersion = version

                // BackupHelper uses the stored context, so getInstance must have run before any
                // migration reaches this point.
                val backupHelper = BackupHelper(context)
                backupHelper.backupDatabaseRaw(version)
            }
        }

        /**
         * Double-checked locking builds the database only once, even when several threads call
         * this at the same time. The context is replaced on every call, even after INSTANCE
         * exists, so the callback and migrations see the most recent context passed in.
         */
        fun getInstance(context: Context): AppDatabase {
            this.context = context
            // This check without the lock keeps later calls from waiting on the monitor once the
            // instance exists.
            if (!this::INSTANCE.isInitialized) {
                synchronized(AppDatabase::class.java) {
                    // Checked again inside the lock, because another thread may have built the
                    // instance while this one was waiting.
                    if (!this::INSTANCE.isInitialized) {
                        // build does not open the file. Room opens it, runs onCreate or the
                        // chained migrations, on first use. If no path links the stored version to
                        // 17, for example after a downgrade, fallbackToDestructiveMigration makes
                        // Room drop and recreate the tables instead of throwing.
                        INSTANCE = Room.databaseBuilder(
                            context, AppDatabase::class.java,
                            "progress_db"
                        )
                            .fallbackToDestructiveMigration().addCallback(rdc)
                            .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6).addMigrations(MIGRATION_6_7)
                            .addMigrations(MIGRATION_7_8).addMigrations(MIGRATION_8_9)
                            .addMigrations(MIGRATION_9_10).addMigrations(MIGRATION_10_11)
                            .addMigrations(MIGRATION_11_12).addMigrations(MIGRATION_12_13)
                            .addMigrations(MIGRATION_13_14).addMigrations(MIGRATION_14_15)
                            .addMigrations(MIGRATION_15_16).addMigrations(MIGRATION_16_17)
                            .build()
                    }
                }
            }
            // Returns the same instance to every caller for the life of the process.
            return INSTANCE
        }

        // 更新任务颜色
        @SuppressLint("Range")
        fun updateColor(database: SupportSQLiteDatabase) {
            // 迁移int colorInt 为字符串 #FFFFFF
            // 更新旧颜色ARGB
            val query = "SELECT colorInt FROM TASK"
            // Lists every task's color, and each value found is then rewritten in place.
            val cursor = database.query(query, emptyArray())
            try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // Range is suppressed because getColumnIndex may return -1; the column is
                    // always present in this query.
                    val colorInt = cursor.getInt(cursor.getColumnIndex("colorInt"))
                    // 转换ARGB int色彩为HEX String
                    val newColorHex = String.format("#%06X", (0xFFFFFF and colorInt))
                    val values = ContentValues()
                    values.put("colorInt", newColorHex)
                    // Updates every row holding the same integer at once, matched by its text
                    // form. When a later cursor row repeats that value, the WHERE no longer
                    // matches any row, so nothing is written twice.
                    database.update(
                        "TASK", SQLiteDatabase.CONFLICT_REPLACE,
                        values, "colorInt=?", arrayOf(colorInt.toString())
                    )
                } while (cursor.moveToNext())
            }
            } finally {
                // Released even if an update throws, and the migration transaction then rolls
                // back.
                cursor.close()
            }
        }

        // 创建默认颜色
        fun insertDefaultColor(database: SupportSQLiteDatabase) {
            // Copies COLOR_STRING into a list so that each entry can be reached by its index.
            val colorList = arrayListOf<String>().apply {
                addAll(COLOR_STRING)
            }
            // colorHex runs over the indices 0 until the list size, not over the color strings.
            for (colorHex in colorList.indices) {
                val color = colorList[colorHex]
                // Both timestamps are taken at insert time, and the color text goes into the
                // literal unescaped.
                database.execSQL(
                    "INSERT INTO COLOR(colorId, createDate, color, clientUpdateTime, syncStatus) VALUES " +
                            "('$colorHex', ${TimeUtils.getNowMills()}, '$color', ${TimeUtils.getNowMills()}, '')"
                )
            }
        }
    }
}
