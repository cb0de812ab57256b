package com.zendeza.progress.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update

import com.zendeza.progress.db.entity.AnnouncementEntity
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.DailyCount
import com.zendeza.progress.db.entity.DurationDayTimeEntity
import com.zendeza.progress.db.entity.DurationMonthTimeEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.TaskRecordItem
import com.zendeza.progress.db.entity.ToDoEntity

import java.math.BigDecimal

/**
 * Room generates the implementation at build time. Every method is a plain blocking call with no
 * suspend or Flow, so callers must run it off the main thread, because Room rejects main-thread
 * queries unless the database builder allows them. Methods returning a non-null entity expect the
 * row to exist.
 */
@Dao
interface TaskDao {

    /**
     * 插入任务
     */
    @Transaction
    @Insert
    fun insertTask(task: TaskEntity):Long

    @Transaction
    @Update
    fun updateTaskList(list: List<TaskEntity>):Int

    /**
     * Overwrites every column of the row with the same primary key, not only progress fields, and
     * returns 0 when no such row exists.
     */
    @Update
    fun updateProgress(taskEntity: TaskEntity):Int


    /**
     * 根据状态查询所有根目标
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT TASK.* FROM TASK WHERE status=:status AND (parentId=-1 or parentId = '') ORDER BY homeSortIndex ASC,createDate DESC")
    fun getAllSelectDateProgress(status: Int): MutableList<TaskEntity>

    /**
     * 根据状态查询首页显示的目标
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT TASK.* FROM TASK WHERE status=:status AND homeShow=1 AND (parentId=-1 or parentId = '') ORDER BY toppingDateTime DESC,homeSortIndex ASC,createDate DESC")
    fun getCustomShowSelectDateProgress(status: Int): MutableList<TaskEntity>

    /**
     * 根据状态查询单个目标
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM TASK WHERE status=:status AND id=:taskId ")
    fun getProgressByTaskId(status: Int,taskId:String):TaskEntity

    /**
     * 查询单个目标用于编辑
     */
    @Query("SELECT * FROM TASK WHERE id=:taskId")
    fun getProgressEdit(taskId: String):TaskEntity

    /**
     * Lists root tasks with status 1 except itemType 9. getAllParentTask returns the itemType 9
     * rows, so together they cover all status-1 roots.
     */
    @Query("SELECT TASK.* FROM TASK WHERE status=1 AND itemType!=9 AND (parentId=-1 or parentId = '')")
    fun getAllNoParentTask():MutableList<TaskEntity>

    /**
     * Has no parentId filter, so it returns itemType 9 rows at any depth, not only roots.
     */
    @Query("SELECT TASK.* FROM TASK WHERE status=1 AND itemType=9")
    fun getAllParentTask():MutableList<TaskEntity>

    /**
     * 根据分类id查询所有根目标
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT TASK.* FROM TASK WHERE status=:status AND categoryId=:categoryId AND (parentId=-1 or parentId = '') ORDER BY toppingDateTime DESC,orderIndex ASC,createDate DESC")
    fun getSelectDateProgress(status: Int, categoryId: String): MutableList<TaskEntity>

    /**
     * 根据分类id查询所有根目标
     */
    @Query("SELECT TASK.* FROM TASK WHERE categoryId=:categoryId AND (parentId=-1 or parentId = '')")
    fun getTaskByCateGoryId(categoryId: String): MutableList<TaskEntity>


    /**
     * 根据id删除progress
     */
    @Transaction
    @Query("DELETE FROM TASK WHERE id=:taskId")
    fun deleteTask(taskId: String):Int

    /**
     * 根据id删除record
     */
    @Query("DELETE FROM RECORD WHERE taskId=:taskId")
    fun deleteRecordByTaskId(taskId: String):Int

    /**
     * 根据多个目标id删除record
     */
    @Query("DELETE FROM RECORD WHERE taskId IN (:taskIds)")
    fun deleteRecordsByTaskIds(taskIds: List<String>):Int

    /**
     * 根据id删除recordNote
     */
    @Query("DELETE FROM RECORD_NOTE WHERE taskId=:taskId")
    fun deleteRecordNoteByTaskId(taskId: String):Int

    /**
     * 根据多个目标id删除recordNote
     */
    @Query("DELETE FROM RECORD_NOTE WHERE taskId IN (:taskIds)")
    fun deleteRecordNotesByTaskIds(taskIds: List<String>):Int

    /**
     * 根据id删除progress
     */
    @Transaction
    @Query("DELETE FROM TASK WHERE id IN (:taskIds)")
    fun deleteMultipleTask(taskIds: MutableList<String>):Int

    /**
     * 查询所有数据
     */
    @Query("SELECT * FROM TASK")
    fun getAllTaskList(): MutableList<TaskEntity>

    /**
     * 查询单个数据
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("SELECT * FROM TASK WHERE id=:taskId")
    fun getTaskInfoById(taskId: String):TaskEntity

    /**
     * Full-table dump with no ordering; getRecordPage reads the same table in slices.
     */
    @Query("SELECT * FROM RECORD")
    fun getAllRecordList(): MutableList<RecordEntity>

    /**
     * Full-table dump of notes in storage order.
     */
    @Query("SELECT * FROM RECORD_NOTE")
    fun getAllRecordNoteList(): MutableList<RecordNotesEntity>

    /**
     * Empties TASK without touching RECORD or RECORD_NOTE. Those tables have their own deleteAll
     * methods, which a full wipe must also call.
     */
    @Query("DELETE FROM TASK")
    fun deleteAllTasks()

    /**
     * Removes every record row and returns nothing, so the caller cannot learn how many rows were
     * deleted.
     */
    @Query("DELETE FROM RECORD")
    fun deleteAllRecords()

    /**
     * Removes every note row, whatever its task.
     */
    @Query("DELETE FROM RECORD_NOTE")
    fun deleteAllRecordNotes()

    /**
     * The argument is compared with the noteId column, so a note id must be passed here, not a
     * RECORD recordId.
     */
    @Query("DELETE FROM RECORD_NOTE WHERE noteId=:recordId")
    fun deleteRecordNote(recordId: String):Int

    /**
     * 根据标题模糊搜索
     */
    @Query("SELECT TASK.* FROM TASK WHERE title LIKE '%' || :searchWord || '%' AND status='1' AND (parentId=-1 or parentId = '')")
    fun search(searchWord: String): MutableList<TaskEntity>

    /**
     * Uses the same substring match as search, but for status -1 or 0. SQLite LIKE ignores ASCII
     * case, and any % or _ inside searchWord acts as a wildcard.
     */
    @Query("SELECT TASK.* FROM TASK WHERE title LIKE '%' || :searchWord || '%' AND (status='-1' or status='0') AND (parentId=-1 or parentId = '')")
    fun searchArchive(searchWord: String): MutableList<TaskEntity>

    /**
     * Takes root tasks whose status lies between -1 and 0 inclusive, newest archiveTime first. The
     * RewriteQueriesToDropUnusedColumns annotation lets Room trim SELECT * down to TaskEntity's
     * columns.
     */
    @Query("SELECT * FROM TASK WHERE  (parentId=-1 or parentId = '') AND status BETWEEN -1 AND 0 ORDER BY archiveTime DESC")
    @RewriteQueriesToDropUnusedColumns
    fun getArchiveTask(): MutableList<TaskEntity>

    /**
     * Returns one page of getArchiveTask's ordering. Pass offset = page × limit; for example,
     * limit 20 with page 2 gives offset 40 and rows 41–60. A page shorter than limit means the end
     * was reached.
     */
    @Query("SELECT * FROM TASK WHERE  (parentId=-1 or parentId = '') AND status BETWEEN -1 AND 0 ORDER BY archiveTime DESC LIMIT :limit OFFSET :offset")
    @RewriteQueriesToDropUnusedColumns
    fun getArchiveTaskPage(limit: Int, offset: Int): List<TaskEntity>

    /**
     * Uses the same archive filter as getArchiveTask, restricted to one category.
     */
    @Query("SELECT * FROM TASK WHERE  categoryId=:categoryId AND (parentId=-1 or parentId = '') AND status BETWEEN -1 AND 0 ORDER BY archiveTime DESC")
    @RewriteQueriesToDropUnusedColumns
    fun getArchiveTaskByCategoryId(categoryId:String): MutableList<TaskEntity>

    /**
     * Pages getArchiveTaskByCategoryId the same way; offset counts rows, not pages.
     */
    @Query("SELECT * FROM TASK WHERE  categoryId=:categoryId AND (parentId=-1 or parentId = '') AND status BETWEEN -1 AND 0 ORDER BY archiveTime DESC LIMIT :limit OFFSET :offset")
    @RewriteQueriesToDropUnusedColumns
    fun getArchiveTaskByCategoryIdPage(categoryId: String, limit: Int, offset: Int): List<TaskEntity>


    /**
     * Applies the same filter as getCustomShowSelectDateProgress(1), so it gives the size of that
     * list without loading it.
     */
    @Query("SELECT COUNT(*) FROM TASK WHERE status=1 AND homeShow=1 AND (parentId=-1 or parentId = '')")
    fun getInProgressTaskCount(): Int

    /**
     * Counts root tasks with status -1 or 0, the rows that getArchiveTask lists when status holds
     * whole numbers.
     */
    @Query("SELECT COUNT(*) FROM TASK WHERE (status=-1 or status=0) AND (parentId=-1 or parentId = '')")
    fun getInArchiveTaskCount(): Int

    /**
     * Per-category version of getInArchiveTaskCount.
     */
    @Query("SELECT COUNT(*) FROM TASK WHERE categoryId=:categoryId AND (status=-1 or status=0) AND (parentId=-1 or parentId = '')")
    fun getArchiveCountByCateGoryId(categoryId:String): Int

    /**
     * Counts a category's root tasks with status 1. homeShow is ignored here, unlike
     * getInProgressTaskCount.
     */
    @Query("SELECT COUNT(*) FROM TASK WHERE categoryId=:categoryId AND status=1 AND (parentId=-1 or parentId = '')")
    fun getCountByCateGoryId(categoryId:String): Int

    /**************************** 任务 *****************************************/

    /**
     * 获取全部任务并联等于1的记录
     */
    @Query("SELECT TASK.* FROM TASK  WHERE (TASK.itemType=2 or TASK.itemType=3) AND (status=1)")
    fun getAllAim():List<TaskEntity>

    /**
     * Returns all announcement rows, while getLocalAnnouncement reads only the row with id 1.
     */
    @Query("SELECT * FROM ANNOUNCEMENT")
    fun getAllAnnouncementList(): MutableList<AnnouncementEntity>

    /**
     * Clears the announcement table. A later getLocalAnnouncement then finds no row.
     */
    @Query("DELETE FROM ANNOUNCEMENT")
    fun deleteAllAnnouncements()

    /**
     * REPLACE deletes any row with the same primary key and inserts this one, so re-inserting id 1
     * refreshes the row getLocalAnnouncement reads. It returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnnouncement(announcementEntity: AnnouncementEntity):Long

    /**
     * Fixed lookup of the row with id 1. The return type is non-null, so it needs that row to
     * exist.
     */
    @Query("SELECT * FROM ANNOUNCEMENT WHERE id=1")
    fun getLocalAnnouncement(): AnnouncementEntity
    /**************************** FOCUS *****************************************/

    @Update
    fun updateTaskRecord(recordEntity: RecordEntity):Int

    @Insert
    @Transaction
    fun insertRecord(recordEntity: RecordEntity):Long

    /**
     * 获取全部记录目标总数
     */
    @Query("SELECT SUM(count) FROM RECORD WHERE taskId=:taskId")
    fun getTotalCount(taskId: String):BigDecimal

    /**
     * 获取全部记录目标总数
     */
    @Query("SELECT SUM(count) FROM RECORD WHERE taskId=:taskId AND recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getRecordCountBetween(taskId: String, startTimestamp: Long, endTimestamp: Long):BigDecimal

    /**
     * 根据当前时间戳获取目标的总数
     */
    @Query("SELECT SUM(count) FROM RECORD WHERE taskId=:taskId AND recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getRecordCountByBetweenTime(taskId: String,startTimestamp: Long,endTimestamp: Long):BigDecimal

    /**
     * 根据当前时间戳获取目标的总数
     */
    @Query("SELECT SUM(count) FROM RECORD WHERE taskId=:taskId AND STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime')")
    fun getRecordCountByTime(taskId: String,selectDay: Long):BigDecimal

    /**
     * 获取全部记录明细列表
     */
    @Transaction
    @Query("SELECT * FROM RECORD WHERE taskId=:taskId ORDER BY recordDate ASC")
    fun getRecordList(taskId: String):MutableList<RecordEntity>

    /**
     * 获取全部记录明细列表
     */
    @Query("SELECT * FROM RECORD WHERE taskId=:taskId AND STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :time / 1000, 'unixepoch','localtime') ORDER BY recordDate ASC")
    fun getRecordListByTime(taskId: String,time:Long):MutableList<RecordEntity>

    /**
     * 按天汇总记录列表
     */
    @Transaction
    @Query("SELECT recordId,taskId,recordDate,startTime,endTime,durationTime,targetTime,targetType,clientUpdateTime,createDate,syncStatus,SUM(count) as count FROM RECORD WHERE taskId=:taskId GROUP BY recordDate ORDER BY recordDate ASC")
    fun getEveryDayRecordList(taskId: String):MutableList<RecordEntity>

    /**
     * 查询重复的记录
     */
    @Query("SELECT * FROM RECORD GROUP BY taskId ,recordDate , startTime , endTime HAVING count(*)>1")
    fun getDuplicateFields():MutableList<RecordEntity>

    /**
     * 删除计数
     */
    @Query("DELETE FROM RECORD WHERE recordId=:recordId")
    fun deleteRecord(recordId:String):Int

    /**
     * 更新高亮
     */
    @Update
    fun updateRecordNote(recordNotesEntity: RecordNotesEntity):Int

    /**
     * 根据目标id并且时间戳查询
     */
    @Query("SELECT * FROM RECORD_NOTE WHERE taskId=:taskId AND (time >= :startTime AND time < :endTime)  ORDER BY time DESC")
    fun getRecordNoteListByTime(taskId: String,startTime:Long,endTime:Long):MutableList<RecordNotesEntity>

    /**
     * 查询所有progress的高亮
     */
    @Query("SELECT * FROM RECORD_NOTE WHERE taskId=:taskId ORDER BY time DESC")
    fun getRecordNoteList(taskId: String):MutableList<RecordNotesEntity>

    /**
     * 查询指定笔记
     */
    @Query("SELECT * FROM RECORD_NOTE WHERE noteId=:id")
    fun getRecordNoteById(id:String):RecordNotesEntity

    /**
     * Plain insert with ABORT on a duplicate noteId. Editing an existing note goes through
     * updateRecordNote.
     */
    @Insert
    fun insertRecordNote(recordNotesEntity: RecordNotesEntity):Long

    /**
     * 根据多个id删除记录
     */
    @Transaction
    @Query("DELETE FROM RECORD WHERE recordId IN (:recordIds)")
    fun deleteMultipleRecord(recordIds: MutableList<String>):Int


    /**
     * 查询所有逻辑上那些本地未同步表
     */
    @Transaction
    @Query("SELECT * FROM RECORD WHERE syncStatus IN ('1','2')")
    fun getAllLocalTaskRecordList(): MutableList<RecordEntity>



    /**
     * 查询所有子任务
     */
    @Query("SELECT * FROM TASK WHERE parentId!=-1 AND parentId != ''")
    fun getAllChildTask(): MutableList<TaskEntity>

    /**************************** FOCUS *****************************************/


    /**
     * 获取全部专注的目标
     */
    @Query("SELECT TASK.* FROM TASK  WHERE (TASK.itemType=4 or TASK.itemType=5) AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)")
    fun getSelectAllFocusBetween(startTimestamp: Long, endTimestamp: Long):List<TaskEntity>

    /**
     * 获取全部数量的目标
     */
    @Query("SELECT TASK.* FROM TASK  WHERE (TASK.itemType=1) AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)")
    fun getSelectAllCountBetween(startTimestamp: Long, endTimestamp: Long):List<TaskEntity>

    /**
     * 获取全部任务的目标
     */
    @Query("SELECT TASK.* FROM TASK  WHERE (TASK.itemType=2 or TASK.itemType=3)  AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)")
    fun getAllAimBetween(startTimestamp: Long, endTimestamp: Long):List<TaskEntity>

    /**
     * 获取全部进度的目标
     */
    @Query("SELECT TASK.* FROM TASK  WHERE (TASK.itemType=0 or TASK.itemType=6) AND (status=1 or status=-1) AND id IN (SELECT taskId FROM RECORD WHERE RECORD.recordDate BETWEEN :startTimestamp AND :endTimestamp)")
    fun getAllProgressByBetween(startTimestamp: Long, endTimestamp: Long):List<TaskEntity>

    /**
     * Groups one task's records in the inclusive range by exact recordDate value and adds
     * dayDurationTime as each group's SUM(durationTime). The other SELECT * columns come from one
     * row of the group, and Room drops the ones DurationDayTimeEntity does not map. For example,
     * two records sharing a recordDate with durations 30 and 45 give one row with 75.
     */
    @Query("SELECT *,SUM(durationTime) as dayDurationTime FROM RECORD WHERE (recordDate BETWEEN :startDay AND :endDay) AND taskId=:taskId GROUP By recordDate")
    @RewriteQueriesToDropUnusedColumns
    fun getSelectDurationTime(taskId: String,startDay:Long,endDay:Long):List<DurationDayTimeEntity>

    /**
     * 获取全部专注的目标
     */
    @Query("SELECT TASK.* FROM TASK WHERE (TASK.itemType=4 OR TASK.itemType=5) AND (status=1 OR status=-1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))")
    fun getSelectDayAllFocus(selectDay:Long):MutableList<TaskEntity>

    /**
     * 获取全部数量的目标
     */
    @Query("SELECT TASK.* FROM TASK WHERE (TASK.itemType=1) AND (status=1 OR status=-1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))")
    fun getSelectDayAllCount(selectDay:Long):MutableList<TaskEntity>

    /**
     * 获取全部任务的目标
     */
    @Query("SELECT TASK.* FROM TASK WHERE (TASK.itemType=2 OR TASK.itemType=3) AND (status=1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))")
    fun getSelectDayAllAim(selectDay:Long):MutableList<TaskEntity>

    /**
     * 获取全部进度的目标
     */
    @Query("SELECT TASK.* FROM TASK WHERE (TASK.itemType=0 OR TASK.itemType=6) AND (status=1 OR status=-1) AND id IN (SELECT taskId FROM RECORD WHERE STRFTIME('%Y-%m-%d', RECORD.recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime'))")
    fun getSelectDayAllProgress(selectDay:Long):MutableList<TaskEntity>

    /**
     * 专注时长查询
     */
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime')")
    fun getTotalFocusCount(selectDay:Long):Long

    /**
     * 专注时长查询
     */
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getTotalFocusCountBetween(startTimestamp: Long, endTimestamp: Long):Long

    /**
     * 专注时长查询
     */
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE taskId=:taskId AND recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getTotalFocusCountBetweenById(taskId: String,startTimestamp: Long, endTimestamp: Long):Long


    /**
     * 专注时长查询
     */
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE taskId=:taskId")
    fun getTotalFocusCountByTaskId(taskId: String):Long

    /**
     * 专注时长查询
     */
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE taskId=:taskId AND STRFTIME('%Y-%m-%d', recordDate / 1000, 'unixepoch','localtime') = STRFTIME('%Y-%m-%d', :selectDay / 1000, 'unixepoch','localtime')")
    fun getTotalFocusTimeByTask(selectDay:Long,taskId:String):Long


    /**
     * 专注时长查询
     */
    @Query("SELECT SUM(durationTime) FROM RECORD WHERE taskId=:taskId AND recordDate BETWEEN :startTimestamp AND :endTimestamp")
    fun getTotalFocusTimeByTaskBetween(taskId: String,startTimestamp: Long,endTimestamp: Long):Long

    /**
     * 更新专注选择
     */
    @Query("UPDATE task set focusSelect=:select where id=:taskId")
    fun updateFocusSelect(select:String,taskId: String):Int

    /**************************** TODO *****************************************/

    /**
     * 插入 记录插入
     */
    @Insert
    fun insertTodo(toDoEntity: ToDoEntity):Long

    /**
     * 获取当前的todo数据
     */
    @Query("SELECT * FROM todo where isChecked=0 AND todoDate!=0 AND (parentId=-1 or parentId = '') ORDER BY todoDate desc")
    fun queryAllProgressTodo():MutableList<ToDoEntity>

    /**
     * 获取当前的todo数据
     */
    @Query("SELECT *,cast(date(todoDate / 1000, 'unixepoch','localtime') as text) as time FROM TODO WHERE (time=:selectDate or todoDate=0) AND parentId==-1 AND isChecked=:isChecked ORDER BY sortIndex asc, rank desc,createDate desc")
    fun queryTodoList(selectDate:String,isChecked:Int):MutableList<ToDoEntity>

    /**
     * 获取当前的todo数据
     */
    @Query("SELECT *,cast(date(todoDate / 1000, 'unixepoch','localtime') as text) as time FROM TODO WHERE (time=:selectDate or todoDate=0) AND parentId==-1 AND rank=:rank AND isChecked=0 ORDER BY createDate desc")
    fun queryRankTodoList(selectDate:String,rank:Int):MutableList<ToDoEntity>

    /**
     * 获取完成数量
     */
    @Query("SELECT count(*) FROM todo where parentId=:parentId AND isChecked=1")
    fun queryCompleteCount(parentId:String):Int

    /**
     * 获取指定日期的完成数量
     */
    @Query("SELECT count(*),cast(date(todoDate / 1000, 'unixepoch','localtime') as text) as time FROM todo where isChecked=1 AND parentId==-1  AND time=:selectDay")
    fun querySelectDayCompleteCount(selectDay:String):Int

    /**
     * 获取完成数据
     */
    @Query("SELECT *,cast(date(checkDate / 1000, 'unixepoch','localtime') as text) as time FROM TODO WHERE time=:selectDate AND parentId==-1 AND isChecked=1 ORDER BY sortIndex asc, rank desc,checkDate desc")
    fun queryCompleteTodoList(selectDate:String):MutableList<ToDoEntity>


    /**
     * 获取完成数据
     */
    @Query("SELECT *,cast(date(checkDate / 1000, 'unixepoch','localtime') as text) as time FROM TODO WHERE time=:selectDate AND parentId==-1 AND rank=:rank AND isChecked=1 ORDER BY createDate desc")
    fun queryRankCompleteTodoList(selectDate:String,rank:Int):MutableList<ToDoEntity>

    /**
     * 查找子种子
     */
    @Query("SELECT * FROM todo where parentId=:parentId ORDER BY sortIndex asc, rank desc,createDate asc")
    fun queryTodoChild(parentId:String):MutableList<ToDoEntity>

    /**
     * 更新子项展开状态
     */
    @Query("UPDATE todo SET isExpend=:isExpand WHERE todoId=:id")
    fun setTodoChildExpand(id:String,isExpand:Int):Int

    /**
     * 获取子种子的父种子
     */
    @Query("SELECT * FROM TODO WHERE todoId=:parentId AND isChecked=1")
    fun getParentTodo(parentId: String):ToDoEntity

    /**
     * 查询todo
     */
    @Query("SELECT * FROM TODO WHERE todoId=:id")
    fun queryTodoDetail(id:String):ToDoEntity

    /**
     * 根据id查询todo
     */
    @Query("SELECT * FROM TODO WHERE todoId=:id")
    fun getTodoById(id: String):ToDoEntity

    /**
     * 根据id删除todo
     */
    @Query("DELETE FROM TODO WHERE todoId=:todoId")
    fun deleteTodo(todoId: String):Int

    /**
     * 根据id删除CATEGORY
     */
    @Query("DELETE FROM CATEGORY WHERE categoryId=:categoryId")
    @Transaction
    fun deleteCategory(categoryId: String):Int

    /**
     * 根据id删除CATEGORY
     */
    @Transaction
    @Query("DELETE FROM CATEGORY WHERE categoryId IN (:categoryIds)")
    fun deleteMultipleCategory(categoryIds: MutableList<String>):Int


    /**
     * 更新todo的打钩内容
     */
    @Query("UPDATE TODO SET isChecked = :check,checkDate=:checkTime  WHERE todoId = :taskId")
    fun checkTodo(taskId: String,check:Int,checkTime:String):Int

    /**
     * 获取所有todo
     */
    @Query("SELECT * FROM TODO")
    fun getAllTodoList(): MutableList<ToDoEntity>

    @Query("DELETE FROM TODO")
    fun deleteAllTodos()

    @Query("SELECT * FROM TODO WHERE parentId!=-1 AND isChecked=1")
    fun getAllChildTodo():MutableList<ToDoEntity>

    @Transaction
    @Update
    fun updateTodoList(list: List<ToDoEntity>):Int

    @Update
    fun updateTodo(toDoEntity: ToDoEntity):Int

    /**
     * 查询所有逻辑上那些本地未同步表
     */
    @Transaction
    @Query("SELECT * FROM TODO WHERE syncStatus IN ('1','2')")
    fun getAllLocalTodoList(): MutableList<ToDoEntity>

    /**************************** record notes *****************************************/


    /**
     * 查询所有逻辑上那些本地未同步表
     */
    @Transaction
    @Query("SELECT * FROM RECORD_NOTE WHERE syncStatus IN ('1','2')")
    fun getAllLocalRecordNoteList(): MutableList<RecordNotesEntity>

    /**
     * 按月统计专注时长
     */
    @Query("SELECT cast(strftime('%Y', datetime(recordDate / 1000, 'unixepoch','localtime')) as integer) as year, cast(strftime('%m', datetime(recordDate / 1000, 'unixepoch','localtime')) as integer) as month, SUM(durationTime) as monthDurationTime FROM RECORD WHERE year=:year AND taskId = :taskId GROUP BY month")
    fun getEveryMonthDurationTimeList(taskId: String,year:String): MutableList<DurationMonthTimeEntity>

    /**************************** 统计专用 *****************************************/

    @Query("SELECT recordDate,cast(strftime('%Y', recordDate / 1000, 'unixepoch','localtime') as text) as year,SUM(durationTime) dayDurationTime FROM RECORD WHERE year=:year AND taskId=:taskId GROUP BY recordDate")
    fun getYearDurationTimeList(taskId: String,year:String): MutableList<DurationDayTimeEntity>

    /**
     * Converts each record to its local 'YYYY-MM' text and keeps the month equal to yearMonth, so
     * the argument must be zero-padded in that exact form. It returns one row per distinct
     * recordDate with the summed duration.
     */
    @Query("SELECT recordDate,cast(strftime('%Y-%m', recordDate / 1000, 'unixepoch','localtime') as text) as yearMonth,SUM(durationTime) dayDurationTime FROM RECORD WHERE yearMonth=:yearMonth AND taskId=:taskId GROUP BY recordDate")
    fun getDayDurationTimeList(taskId: String,yearMonth:String): MutableList<DurationDayTimeEntity>

    /**
     * The inner query gives one total per distinct recordDate in the range, namely SUM(count)/100.
     * The outer query counts totals reaching dailyGoalTotal. For example, per-date sums of 300 and
     * 100 with a goal of 2 give totals 3 and 1, so the result is 1.
     */
    @Query("SELECT COUNT(*) FROM(SELECT SUM(count)/100 as total FROM RECORD WHERE (recordDate BETWEEN :startMonth AND :endMonth) AND taskId=:taskId GROUP BY recordDate) WHERE total>=:dailyGoalTotal")
    fun getMonthOfDayCompleted(taskId:String, startMonth:Long, endMonth:Long,dailyGoalTotal:Float):Int

    /**
     * Uses the same projection as getEveryDayRecordList, limited to an inclusive range. count is
     * replaced by the group's sum, while the other columns come from one row of each recordDate
     * group.
     */
    @Query("SELECT recordId,taskId,recordDate,startTime,endTime,durationTime,targetTime,targetType,clientUpdateTime,createDate,syncStatus,SUM(count) as count FROM RECORD WHERE (recordDate BETWEEN :startWeek AND :endWeek) AND taskId=:taskId GROUP By recordDate")
    fun getWeekRecord(taskId:String, startWeek:Long, endWeek:Long):MutableList<RecordEntity>

    /**
     * Counts distinct recordDate values for the task in the range. For example, three records
     * where two share a recordDate give 2.
     */
    @Query("SELECT COUNT(*) FROM(SELECT * FROM RECORD WHERE (recordDate BETWEEN :startWeek AND :endWeek) AND taskId=:taskId GROUP BY recordDate)")
    fun getFocusWeekDay(taskId:String, startWeek:Long, endWeek:Long):Int

    /**
     * Uses the same distinct-recordDate count as getFocusWeekDay; only the parameter names differ.
     */
    @Query("SELECT COUNT(*) FROM(SELECT * FROM RECORD WHERE (recordDate BETWEEN :startMonth AND :endMonth) AND taskId=:taskId GROUP BY recordDate)")
    fun getFocusMonthOfDay(taskId:String, startMonth:Long, endMonth:Long):Int

    /**
     * Counts distinct recordDate values across the task's whole history.
     */
    @Query("SELECT COUNT(*) FROM(SELECT * FROM RECORD WHERE taskId=:taskId GROUP BY recordDate)")
    fun getFocusDay(taskId:String):Int

    /**
     * Adds up count over the inclusive range. With no matching records SQL SUM yields NULL, not 0.
     */
    @Query("SELECT SUM(count) FROM RECORD WHERE (recordDate BETWEEN :startMonth AND :endMonth) AND taskId=:taskId")
    fun getMonthCount(taskId:String, startMonth:Long, endMonth:Long):BigDecimal

    /**
     * Uses the same threshold rule as getMonthOfDayCompleted but over every recordDate of the
     * task.
     */
    @Query("SELECT COUNT(*) FROM(SELECT SUM(count)/100 as total FROM RECORD WHERE taskId=:taskId GROUP BY recordDate) WHERE total>=:dailyGoalTotal")
    fun getDayCompleted(taskId:String,dailyGoalTotal:Float):Int

    /**
     * Uses the same threshold rule as getMonthOfDayCompleted, over the week bounds.
     */
    @Query("SELECT COUNT(*) FROM(SELECT SUM(count)/100 as total FROM RECORD WHERE (recordDate BETWEEN :startWeek AND :endWeek) AND taskId=:taskId GROUP BY recordDate) WHERE total>=:dailyGoalTotal")
    fun getWeekOfDayCompleted(taskId:String, startWeek:Long, endWeek:Long,dailyGoalTotal:Float):Int

    /**
     * Uses the same inclusive SUM as getMonthCount, with week bounds instead.
     */
    @Query("SELECT SUM(count) FROM RECORD WHERE (recordDate BETWEEN :startWeek AND :endWeek) AND taskId=:taskId")
    fun getWeekCount(taskId:String, startWeek:Long, endWeek:Long):BigDecimal


    /**************************** 主题色 *****************************************/
    /**
     * 插入主题色
     */
    @Insert
    fun insertColor(colorEntity: ColorEntity): Long

    /**
     * Exact match on colorId. The non-null return expects the row to exist.
     */
    @Query("SELECT * FROM COLOR WHERE colorId=:id")
    fun getColorById(id: String): ColorEntity

    /**
     * 更新主题色
     */
    @Update
    fun updateColor(colorEntity: ColorEntity):Int

    /**
     * 获取主题色列表
     */
    @Query("SELECT * FROM COLOR")
    fun getAllColorList(): MutableList<ColorEntity>

    /**
     * 查询所有逻辑上那些本地未同步表
     */
    @Transaction
    @Query("SELECT * FROM COLOR WHERE syncStatus IN ('1','2')")
    fun getAllLocalColorList(): MutableList<ColorEntity>

    /**
     * 根据id删除颜色
     */
    @Query("DELETE FROM COLOR WHERE colorId=:colorId")
    fun deleteColor(colorId: String):Int

    /**
     * Clears COLOR without resetting any color reference held by other tables.
     */
    @Query("DELETE FROM COLOR")
    fun deleteAllColors()

    @Query("SELECT * FROM TODO WHERE  (parentId=-1 or parentId = '') AND (todoDate==0 or  (todoDate>=:monthStart AND todoDate<=:monthEnd))")
    fun getAllTodoByMonth(monthStart:Long,monthEnd:Long):MutableList<ToDoEntity>

    /**************************** 分类 *****************************************/

    /**
     * 插入分类
     */
    @Insert
    fun insertCategory(categoryEntity: CategoryEntity): Long

    /**
     * 批量更新分类
     */
    @Transaction
    @Update
    fun updateCategoryList(list: List<CategoryEntity>):Int

    /**
     * 更新分类
     */
    @Update
    fun updateCategory(categoryEntity: CategoryEntity):Int

    /**
     * 获取分类列表
     */
    @Query("SELECT * FROM CATEGORY ORDER BY sortIndex ASC")
    fun getAllCategory(): MutableList<CategoryEntity>

    /**
     * 根据id获取分类
     */
    @Query("SELECT * FROM CATEGORY WHERE categoryId=:categoryId")
    fun getCateGoryById(categoryId:String): CategoryEntity?

    /**
     * 根据id获取分类
     */
    @Query("SELECT * FROM CATEGORY WHERE categoryId=:id")
    fun getCategoryById(id: String): CategoryEntity

    /**
     * 查询所有逻辑上那些本地未同步表
     */
    @Transaction
    @Query("SELECT * FROM CATEGORY WHERE syncStatus IN ('1','2')")
    fun getAllLocalCategoryList(): MutableList<CategoryEntity>

    /**
     * 删除全部分类
     */
    @Query("DELETE FROM CATEGORY")
    fun deleteAllCategories()

    /**
     * 查询所有逻辑上那些本地未同步表
     */
    @Query("SELECT * FROM TASK WHERE syncStatus IN ('1','2')")
    fun getAllLocalTask(): MutableList<TaskEntity>

    /**
     * 更新是否置顶
     */
    @Query("UPDATE task SET toppingDateTime=:dateTime WHERE id=:id")
    fun taskTop(id:String,dateTime:String):Int

    /**
     * 更新自动归档
     */
    @Query("UPDATE TASK set autoArchive=:autoArchive WHERE id=:taskId")
    fun updateAutoArchive(taskId:String,autoArchive:Int):Int

    /**
     * 更新自动超时
     */
    @Query("UPDATE TASK set exceeding=:exceeding WHERE id=:taskId")
    fun updateExceeding(taskId: String,exceeding: Int):Int

    /**
     * 更新分类
     */
    @Query("UPDATE TASK set categoryId=:categoryId WHERE id=:taskId")
    fun updateTaskCateGory(categoryId:String,taskId: String):Int

    /**
     * 根据ids更新CATEGORY的syncStatus（不影响clientUpdateTime）
     * 仅当当前syncStatus等于expectStatus时更新
     */
    @Query("UPDATE CATEGORY SET syncStatus = :newStatus WHERE categoryId IN (:ids) AND syncStatus = :expectStatus")
    fun updateCategorySyncStatusIf(ids: List<String>, newStatus: String, expectStatus: String): Int

    /**
     * Compare-and-set on sync state. Only rows still at expectStatus move to newStatus, so a row
     * whose status was changed in the meantime keeps its new value. The return value is the count
     * actually changed, and an empty ids list changes nothing.
     */
    @Query("UPDATE COLOR SET syncStatus = :newStatus WHERE colorId IN (:ids) AND syncStatus = :expectStatus")
    fun updateColorSyncStatusIf(ids: List<String>, newStatus: String, expectStatus: String): Int

    /**
     * Same compare-and-set as updateColorSyncStatusIf, keyed on TASK.id.
     */
    @Query("UPDATE TASK SET syncStatus = :newStatus WHERE id IN (:ids) AND syncStatus = :expectStatus")
    fun updateTaskSyncStatusIf(ids: List<String>, newStatus: String, expectStatus: String): Int

    /**
     * Same compare-and-set, keyed on recordId.
     */
    @Query("UPDATE RECORD SET syncStatus = :newStatus WHERE recordId IN (:ids) AND syncStatus = :expectStatus")
    fun updateRecordSyncStatusIf(ids: List<String>, newStatus: String, expectStatus: String): Int

    @Query("UPDATE TODO SET syncStatus = :newStatus WHERE todoId IN (:ids) AND syncStatus = :expectStatus")
    fun updateTodoSyncStatusIf(ids: List<String>, newStatus: String, expectStatus: String): Int

    /**
     * Same compare-and-set, keyed on noteId.
     */
    @Query("UPDATE RECORD_NOTE SET syncStatus = :newStatus WHERE noteId IN (:ids) AND syncStatus = :expectStatus")
    fun updateRecordNoteSyncStatusIf(ids: List<String>, newStatus: String, expectStatus: String): Int

    /**
     * 根据父id查询子任务id
     */
    @Query("SELECT id FROM TASK WHERE parentId IN (:parentIds)")
    fun getTaskIdsByParentIds(parentIds: List<String>): MutableList<String>

    /**
     * 批量移动task到指定parent
     */
    @Query("UPDATE task SET parentId = :parentId WHERE id IN (:ids)")
    fun updateTaskParentId(parentId: String, ids: MutableList<String>):Int

    /**
     * Returns direct children only, whatever their status and in storage order; grandchildren need
     * another call with each child's id.
     */
    @Query("SELECT * FROM TASK WHERE parentId=:parentId")
    fun getAllTaskChildListByParentId(parentId: String): MutableList<TaskEntity>

    /**
     * Returns direct children with status 1 or -1, using the same homeSortIndex then
     * newest-createDate order as the root list.
     */
    @Query("SELECT * FROM TASK WHERE parentId=:parentId AND (status=1 or status=-1) ORDER BY homeSortIndex ASC,createDate DESC")
    fun getTaskListByParentId(parentId: String): MutableList<TaskEntity>

    /**
     * Single-status variant of getTaskListByParentId with the same ordering.
     */
    @Query("SELECT * FROM TASK WHERE parentId=:parentId AND status=:status ORDER BY homeSortIndex ASC,createDate DESC")
    fun getTaskListByParentIdAndStatus(
        parentId: String,
        status: Int
    ): MutableList<TaskEntity>

    /**************************** 任务详情需要用的 *****************************************/

    /**
     * 获取任务记录
     */
    @Query("SELECT * FROM RECORD WHERE recordId=:id")
    fun getRecordById(id: String): RecordEntity

    /**************************** 任务查询所有备份专用 *****************************************/

    @Query("SELECT * FROM COLOR ORDER BY createDate ASC")
    fun getColors(): MutableList<ColorEntity>

    /**
     * UPPER on both sides makes the hex comparison case-insensitive. A list is returned because
     * several COLOR rows can hold the same value.
     */
    @Query("SELECT * FROM COLOR WHERE UPPER(color) = UPPER(:hex)")
    fun getColorsByHex(hex: String): MutableList<ColorEntity>

    // 分页查询
    @Query("SELECT * FROM TASK LIMIT :limit OFFSET :offset")
    fun getTaskPageForBackup(limit: Int, offset: Int): List<TaskEntity>

    /**
     * Backup slice of RECORD. Pair it with getRecordCount to know when to stop paging.
     */
    @Query("SELECT * FROM RECORD LIMIT :limit OFFSET :offset")
    fun getRecordPage(limit: Int, offset: Int): List<RecordEntity>

    /**
     * Backup slice of COLOR; the total comes from getColorCountForBackup.
     */
    @Query("SELECT * FROM COLOR LIMIT :limit OFFSET :offset")
    fun getColorPageForBackup(limit: Int, offset: Int): List<ColorEntity>

    /**
     * Unlike the other backup pages, this one is ordered by sortIndex.
     */
    @Query("SELECT * FROM CATEGORY ORDER BY sortIndex ASC LIMIT :limit OFFSET :offset")
    fun getCategoryPageForBackup(limit: Int, offset: Int): List<CategoryEntity>

    /**
     * Backup slice of RECORD_NOTE, bounded by getRecordNoteCountForBackup.
     */
    @Query("SELECT * FROM RECORD_NOTE LIMIT :limit OFFSET :offset")
    fun getRecordNotePageForBackup(limit: Int, offset: Int): List<RecordNotesEntity>

    @Query("SELECT * FROM TODO LIMIT :limit OFFSET :offset")
    fun getTodoPageForBackup(limit: Int, offset: Int): List<ToDoEntity>

    /**
     * Counts every task row, children and all statuses included.
     */
    @Query("SELECT COUNT(*) FROM TASK")
    fun getTaskCount(): Int

    /**
     * Runs the same count as getTaskCount. The page count is ceil(count / limit); for example, 45
     * rows with limit 20 need offsets 0, 20 and 40.
     */
    @Query("SELECT COUNT(*) FROM TASK")
    fun getTaskCountForBackup(): Int

    /**
     * Counts all record rows, the bound for getRecordPage.
     */
    @Query("SELECT COUNT(*) FROM RECORD")
    fun getRecordCount(): Int

    /**
     * Counts all colors, the bound for getColorPageForBackup.
     */
    @Query("SELECT COUNT(*) FROM COLOR")
    fun getColorCountForBackup(): Int

    /**
     * Counts all categories, the bound for getCategoryPageForBackup.
     */
    @Query("SELECT COUNT(*) FROM CATEGORY")
    fun getCategoryCountForBackup(): Int

    /**
     * Counts all notes, the bound for getRecordNotePageForBackup.
     */
    @Query("SELECT COUNT(*) FROM RECORD_NOTE")
    fun getRecordNoteCountForBackup(): Int

    @Query("SELECT COUNT(*) FROM TODO")
    fun getTodoCountForBackup(): Int

    /**
     * Backup slice of ANNOUNCEMENT.
     */
    @Query("SELECT * FROM ANNOUNCEMENT LIMIT :limit OFFSET :offset")
    fun getAnnouncementPageForBackup(limit: Int, offset: Int): List<AnnouncementEntity>

    /**
     * Counts all announcements, the bound for getAnnouncementPageForBackup.
     */
    @Query("SELECT COUNT(*) FROM ANNOUNCEMENT")
    fun getAnnouncementCountForBackup(): Int

    /**
     * Turns each record's millisecond recordDate into local year, month and day, keeps the rows
     * whose four-digit year text equals :year, and sums count per calendar day. Unlike the
     * recordDate groupings elsewhere, records at different times on one local day merge into a
     * single DailyCount.
     */
    @Query("""
    SELECT 
        CAST(strftime('%Y',(recordDate / 1000), 'unixepoch','localtime') AS INTEGER) AS year, 
        CAST(strftime('%m',(recordDate / 1000), 'unixepoch','localtime') AS INTEGER) AS month, 
        CAST(strftime('%d',(recordDate / 1000), 'unixepoch','localtime') AS INTEGER) AS day, 
        SUM(count) AS totalCount
    FROM RECORD
    WHERE taskId=:taskId AND strftime('%Y', (recordDate / 1000), 'unixepoch','localtime') = :year
    GROUP BY year, month, day
""")
    fun getAllRecordListByBetweenTime(taskId:String,year:String):MutableList<DailyCount>

    /**
     * Unconditionally sets every category to syncStatus '1' with clientUpdateTime now, so
     * getAllLocalCategoryList then returns the whole table. The result is the number of rows
     * touched.
     */
    @Query("""
UPDATE CATEGORY
SET syncStatus = '1',
    clientUpdateTime = :now
""")
    fun markAllCategoryForResync(now: Long): Int

    /**
     * Same full reset for COLOR, which makes getAllLocalColorList return every color.
     */
    @Query("""
UPDATE COLOR
SET syncStatus = '1',
    clientUpdateTime = :now
""")
    fun markAllColorForResync(now: Long): Int

    /**
     * Same full reset for TASK, which makes getAllLocalTask return every task.
     */
    @Query("""
UPDATE TASK
SET syncStatus = '1',
    clientUpdateTime = :now
""")
    fun markAllTaskForResync(now: Long): Int

    @Query("""
UPDATE TODO
SET syncStatus = '1',
    clientUpdateTime = :now
""")
    fun markAllTodoForResync(now: Long): Int

    /**
     * Same full reset for RECORD_NOTE, which makes getAllLocalRecordNoteList return every note.
     */
    @Query("""
UPDATE RECORD_NOTE
SET syncStatus = '1',
    clientUpdateTime = :now
""")
    fun markAllRecordNoteForResync(now: Long): Int

    /**
     * Same full reset for RECORD, which makes getAllLocalTaskRecordList return every record.
     */
    @Query("""
UPDATE RECORD
SET syncStatus = '1',
    clientUpdateTime = :now
""")
    fun markAllRecordForResync(now: Long): Int

    /**
     * Picks category rows with clientUpdateTime 0 whose syncStatus is none of the listed short
     * codes, is at least 12 characters long and starts with a digit (GLOB checks only the first
     * character). It sets them to '2' with clientUpdateTime now, and the row with categoryId '-1'
     * is never touched. For example, a 13-digit status qualifies, while '12' is excluded by the
     * list. Running it again changes nothing, since repaired rows no longer have clientUpdateTime
     * 0.
     */
    @Query("""
        UPDATE CATEGORY
        SET syncStatus = '2',
            clientUpdateTime = :now
        WHERE clientUpdateTime = 0
          AND categoryId != '-1'
          AND syncStatus NOT IN ('0','1','2','11','12','')
          AND length(syncStatus) >= 12
          AND syncStatus GLOB '[0-9]*'
        """)
    fun repairCategorySyncMetaForTimestampStatus(now: Long): Int

    /**
     * Same repair rule as the category version, without any id exclusion.
     */
    @Query("""
        UPDATE COLOR
        SET syncStatus = '2',
            clientUpdateTime = :now
        WHERE clientUpdateTime = 0
          AND syncStatus NOT IN ('0','1','2','11','12','')
          AND length(syncStatus) >= 12
          AND syncStatus GLOB '[0-9]*'
        """)
    fun repairColorSyncMetaForTimestampStatus(now: Long): Int

    /**
     * Same repair rule for TASK rows.
     */
    @Query("""
        UPDATE TASK
        SET syncStatus = '2',
            clientUpdateTime = :now
        WHERE clientUpdateTime = 0
          AND syncStatus NOT IN ('0','1','2','11','12','')
          AND length(syncStatus) >= 12
          AND syncStatus GLOB '[0-9]*'
        """)
    fun repairTaskSyncMetaForTimestampStatus(now: Long): Int

    /**
     * Same repair rule for RECORD rows.
     */
    @Query("""
        UPDATE RECORD
        SET syncStatus = '2',
            clientUpdateTime = :now
        WHERE clientUpdateTime = 0
          AND syncStatus NOT IN ('0','1','2','11','12','')
          AND length(syncStatus) >= 12
          AND syncStatus GLOB '[0-9]*'
        """)
    fun repairRecordSyncMetaForTimestampStatus(now: Long): Int

    @Query("""
        UPDATE TODO
        SET syncStatus = '2',
            clientUpdateTime = :now
        WHERE clientUpdateTime = 0
          AND syncStatus NOT IN ('0','1','2','11','12','')
          AND length(syncStatus) >= 12
          AND syncStatus GLOB '[0-9]*'
        """)
    fun repairTodoSyncMetaForTimestampStatus(now: Long): Int

    /**
     * Same repair rule for RECORD_NOTE rows.
     */
    @Query("""
        UPDATE RECORD_NOTE
        SET syncStatus = '2',
            clientUpdateTime = :now
        WHERE clientUpdateTime = 0
          AND syncStatus NOT IN ('0','1','2','11','12','')
          AND length(syncStatus) >= 12
          AND syncStatus GLOB '[0-9]*'
        """)
    fun repairRecordNoteSyncMetaForTimestampStatus(now: Long): Int

    /**
     * Takes the records whose local 'YYYY-MM-DD' date equals selectDate and, through the LEFT
     * JOIN, attaches their task's display fields. A record whose task row is missing still
     * appears, with those task fields null. Rows are ordered by clientUpdateTime, oldest first.
     */
    @Query("SELECT R.recordId, R.taskId, R.count, R.clientUpdateTime, R.recordDate, R.durationTime, T.title, T.iconString, T.unit, T.colorInt, T.itemType, T.goalTotal, T.dailyGoalTotal FROM RECORD R LEFT JOIN TASK T ON R.taskId = T.id WHERE STRFTIME('%Y-%m-%d', R.recordDate / 1000, 'unixepoch','localtime') = :selectDate ORDER BY R.clientUpdateTime ASC")
    @RewriteQueriesToDropUnusedColumns
    fun getTaskRecordsByDate(selectDate: String):MutableList<TaskRecordItem>


}
