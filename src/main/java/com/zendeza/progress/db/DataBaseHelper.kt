/*
 * Collects the app's local database reads and writes for tasks, progress records, record notes,
 * categories, colors, to-dos and announcements behind one singleton object. Reads mostly go
 * straight to the DAO. Many inserts, updates and deletes go through DataRepository instead. The
 * to-do check methods stamp rows themselves and then ask SyncEngine to schedule a to-do sync. List
 * reads load task rows and then fill derived fields on each row, such as day, week and month
 * counts, completed days and focus time, and they build each task's child tree recursively. Period
 * reports first turn a day, week, month or year string into an inclusive millisecond range on the
 * default calendar, then query with that range.
 */
package com.zendeza.progress.db

import com.zendeza.progress.base.App
import com.zendeza.progress.db.entity.AnnouncementEntity
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.DailyCount
import com.zendeza.progress.db.entity.DurationDayTimeEntity
import com.zendeza.progress.db.entity.DurationMonthTimeEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskDetailEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.db.entity.TodoListEntity
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.db.repository.SyncEngine
import com.zendeza.progress.utilities.UPDATE_NO_SYNC
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.reduceNum

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DataBaseHelper {
    /**
     * The database is opened on first use, so App.instance must already return the
     * application by then.
     */
    private val dataBase by lazy {
        AppDatabase.getInstance(App.instance)
    }
    /**
     * Created on first use from the lazily opened database, so the first call to any DAO-backed
     * method below is what opens the database. Every direct query and write in this object shares
     * this one DAO instance.
     */
    private val taskDao by lazy {
       dataBase.taskDao()
    }
    /**
     * Holds the DataRepository singleton. The lazy wrapper only defers the first reference to it;
     * write paths that call repository instead of taskDao go through it.
     */
    private val repository by lazy {
        DataRepository
    }
    /**
     * Saves a child to-do's checked state and then recomputes its parent from the stored children.
     * Both rows are stamped as changed but unsynced, and one to-do sync is scheduled at the end.
     * Always returns 1.
     */
    suspend fun checkChildTodo(toDoEntity: ToDoEntity):Int{
        // One timestamp is shared, so the child and its parent carry the same clientUpdateTime.
        val now = System.currentTimeMillis()
        // An unchecked child loses its check date. A checked child keeps whatever checkDate the
        // caller set, and that value is copied to the parent below.
        if (toDoEntity.isChecked != 1) {
            toDoEntity.checkDate = 0L
        }
        toDoEntity.clientUpdateTime = now
        toDoEntity.syncStatus = UPDATE_NO_SYNC
        // The child must be written before the parent is reloaded. Otherwise the complete-count
        // query inside queryTodoDetailById would not include this change.
        taskDao.updateTodo(toDoEntity)
        val todoEntity = queryTodoDetailById(toDoEntity.parentId)
        // The parent is checked only when every stored child is complete. With 3 children and 2
        // complete it stays unchecked; checking the third gives 3 == 3 and checks it. A parent
        // whose child query comes back empty compares 0 to 0 and is checked.
        if (todoEntity.childComplete == todoEntity.childList.size) {
            todoEntity.isChecked = 1
        } else {
            todoEntity.isChecked = 0
        }
        // The parent takes the child's checkDate in both branches, so unchecking a child also
        // clears the parent's date.
        todoEntity.checkDate = toDoEntity.checkDate
        todoEntity.clientUpdateTime = now
        todoEntity.syncStatus = UPDATE_NO_SYNC
        taskDao.updateTodo(todoEntity)
        // Sync is scheduled once, after both rows are saved, not once per row.
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        return 1
    }
    /**
     * Saves a to-do and pushes its checked state down to its children, then schedules a single
     * to-do sync. Always returns 1.
     */
    suspend fun checkTodo(toDoEntity: ToDoEntity):Int{
        val now = System.currentTimeMillis()
        toDoEntity.clientUpdateTime = now
        toDoEntity.syncStatus = UPDATE_NO_SYNC
        taskDao.updateTodo(toDoEntity)
        // Whether children are touched depends on the childList of the entity the caller passed
        // in. An entity loaded without its children skips this block even if child rows exist. The
        // children themselves are re-read from the DAO, so the stored rows, not in-memory copies,
        // are written.
        if(toDoEntity.childList.size>0){
            val children = taskDao.queryTodoChild(toDoEntity.todoId)
            for(i in children.indices){
                // Children copy only the checked flag and the sync stamps. Their checkDate is left
                // as stored.
                children[i].isChecked = toDoEntity.isChecked
                children[i].clientUpdateTime = now
                children[i].syncStatus = UPDATE_NO_SYNC
                taskDao.updateTodo(children[i])
            }
        }
        SyncEngine.schedule(SyncEngine.EntityType.TODO)
        return 1
    }
    /**
     * Removes a category together with its tasks and their records, and returns the repository's
     * result for the category delete only.
     */
    suspend fun deleteCategory(categoryEntity: CategoryEntity):Int{
        val taskList = taskDao.getTaskByCateGoryId(categoryEntity.categoryId)
        // Tasks are removed one at a time through the repository before any records are touched.
        // The category itself goes last.
        for(i in taskList.indices){
            repository.deleteTask(taskList[i].id)
        }
        // Records are deleted straight through the DAO by task id, not through the repository. The
        // task list loaded at the start still drives this loop after the tasks are gone.
        for(i in taskList.indices){
            taskDao.deleteRecordByTaskId(taskList[i].id)
        }
        return repository.deleteCategory(categoryEntity)
    }
    suspend fun deleteColor(colorEntity: ColorEntity):Int{
        return repository.deleteColor(colorEntity)
    }
    /**
     * Runs outside a coroutine and deletes, directly through taskDao, each record id the DAO
     * reports as duplicate. It returns true whether or not anything was found.
     */
    fun deleteDuplicateFields():Boolean{
        val duplicateFields = taskDao.getDuplicateFields()
        for(i in duplicateFields.indices){
            taskDao.deleteRecord(duplicateFields[i].recordId)
        }
        return true
    }
    /**
     * Takes reduceCount off the task's records, starting with the last record in the list as the
     * DAO orders it. When that record is too small, it recurses into earlier records with what
     * remains. Always returns 0, so callers cannot tell from the result how much was removed.
     */
    suspend fun deleteLastRecord(taskId:String,reduceCount:Float,selectTime:Long):Int{
        //判断删除的归属于哪一个时间段  然后删掉最新的
        var recordList = taskDao.getRecordListByTime(taskId,selectTime)
        // With nothing in the selected period, it falls back to the task's whole record list. The
        // recursive call repeats this check, so a remainder can spill outside the period.
        if(recordList.size==0){
            recordList = taskDao.getRecordList(taskId)
        }
        // No records at all ends the reduction, even if part of reduceCount is still left.
        if(recordList.size==0){
            return 0
        }
        // Only the last element is looked at per call; earlier records are reached only through
        // recursion after this one is deleted.
        val recordEntity = recordList[recordList.size-1]
        // Three cases apply, compared as Float. With a last record of 3 and reduceCount 5, the
        // record is deleted and the remainder from reduceNum is passed on. With a record of 5, the
        // record is simply deleted. With a record of 8, the record is kept and its count is
        // replaced by reduceNum of 8 and 5.
        if(recordEntity.count.toFloat()<reduceCount){
            // The Float is converted through its decimal string, so the BigDecimal gets the
            // printed value such as 0.1 rather than the float's binary expansion.
            val count = reduceNum(reduceCount.toString().toBigDecimal(),recordEntity.count).toFloat()
            repository.deleteRecord(recordEntity)
            deleteLastRecord(taskId,count,selectTime)
        }else if(recordEntity.count.toFloat()==reduceCount){
            repository.deleteRecord(recordEntity)
        }else if(recordEntity.count.toFloat()>reduceCount){
            recordEntity.count = reduceNum(recordEntity.count,reduceCount.toString().toBigDecimal())
            repository.updateRecord(recordEntity)
        }
        return 0
    }
    suspend fun deleteMultipleTask(data:List<TaskEntity>):Int{
        return repository.deleteMultipleTask(data)
    }
    suspend fun deleteRecord(recordEntity: RecordEntity):Int{
        return repository.deleteRecord(recordEntity)
    }
    suspend fun deleteRecordNote(recordNotesEntity: RecordNotesEntity):Int{
        return repository.deleteRecordNote(recordNotesEntity)
    }
    suspend fun deleteTask(taskId: String):Int{
        return repository.deleteTask(taskId)
    }
    /**
     * Child to-dos are removed by id through the DAO and the parent through the repository. The
     * child check uses the childList on the passed entity, so an entity without loaded children
     * leaves its child rows in place. Always returns 1.
     */
    suspend fun deleteTodo(toDoEntity: ToDoEntity):Int{
        if (toDoEntity!!.childList.size > 0) {
            //有子任务的情况删除子任务
            val list = taskDao.queryTodoChild(toDoEntity!!.todoId)
            for (i in list.indices) {
                taskDao.deleteTodo(list[i].todoId)
            }
        }
        repository.deleteTodo(toDoEntity!!)
        return 1
    }
    /**
     * Only count is filled on each aim task, with the amount recorded on selectDay. The DAO's list
     * is changed in place and returned.
     */
    fun getAllAim(selectDay: Long):List<TaskEntity>{
        val taskList = taskDao.getAllAim()
        for(i in taskList.indices){
            taskList[i].count = getRecordCountByTime(taskList[i].id,selectDay)
        }
        return taskList
    }
    /**
     * Fills each category's countNum from either in-progress or archived counts, chosen by
     * isProgress. That costs one count query per category.
     */
    fun getAllCategory(isProgress: Boolean):List<CategoryEntity>{
        val categoryList = taskDao.getAllCategory().toMutableList()
        for(i in categoryList.indices){
            val category = categoryList[i]
            if(isProgress){
                // The id "-1" is matched by value. Its count is taken over all in-progress or all
                // archived tasks instead of by category id.
                if (category.categoryId == "-1"){
                    //未归档的
                    categoryList[i].countNum = getInProgressTaskCount()
                }else{
                    categoryList[i].countNum = getCountByCateGoryId(category.categoryId)
                }
            }else{
                if(category.categoryId=="-1"){
                    categoryList[i].countNum = getInArchiveTaskCount()
                }else{
                    categoryList[i].countNum = getArchiveCountByCateGoryId(category.categoryId)
                }
            }
        }
        return categoryList
    }
    fun getAllChildTask():List<TaskEntity>{
        return taskDao.getAllChildTask()
    }
    fun getAllChildTodo():List<ToDoEntity>{
        return taskDao.getAllChildTodo()
    }
    fun getAllLocalCategoryList():List<CategoryEntity>{
        return taskDao.getAllLocalCategoryList()
    }
    fun getAllLocalColorList():List<ColorEntity>{
        return taskDao.getAllLocalColorList()
    }
    fun getAllLocalRecordNoteList():List<RecordNotesEntity>{
        return taskDao.getAllLocalRecordNoteList()
    }
    fun getAllLocalTask():List<TaskEntity>{
        return taskDao.getAllLocalTask()
    }
    fun getAllLocalTaskRecordList():List<RecordEntity>{
        return taskDao.getAllLocalTaskRecordList()
    }
    fun getAllLocalTodoList():List<ToDoEntity>{
        return taskDao.getAllLocalTodoList()
    }
    /**
     * Fills the day count, total, completed-day count against dailyGoalTotal and, for itemType 4
     * or 5, focus time on selectDay. Week and month fields are not set on these rows. The week and
     * month bounds are still passed down, so child tasks get them through getTaskListByParentId.
     */
    fun getAllNoParentTask(selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long):List<TaskEntity>{
        val allNoParentTask = taskDao.getAllNoParentTask().toMutableList()
        for(i in allNoParentTask.indices){
            val noParentTask = allNoParentTask[i]
            allNoParentTask[i].count = getRecordCountByTime(noParentTask.id,selectDay)
            allNoParentTask[i].totalCount = getTotalCount(noParentTask.id)
            allNoParentTask[i].completeDayCount = getDayCompleted(noParentTask.id,noParentTask.dailyGoalTotal.toFloat())
            if(noParentTask.itemType==5||noParentTask.itemType==4){
                allNoParentTask[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,noParentTask.id)
            }
           allNoParentTask[i].childList = getTaskListByParentId(noParentTask.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return allNoParentTask
    }
    /**
     * Applies the same enrichment as getAllNoParentTask, but to the DAO's parent-task list. Week
     * and month fields on the top level are left as loaded.
     */
    fun getAllParentTask(selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long):List<TaskEntity>{
        val parentTaskList = taskDao.getAllParentTask().toMutableList()
        for(i in parentTaskList.indices){
            val parentTask = parentTaskList[i]
            parentTaskList[i].count = getRecordCountByTime(parentTask.id,selectDay)
            parentTaskList[i].totalCount = getTotalCount(parentTask.id)
            parentTaskList[i].completeDayCount = getDayCompleted(parentTask.id,parentTask.dailyGoalTotal.toFloat())
            if(parentTask.itemType==5||parentTask.itemType==4){
                parentTaskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,parentTask.id)
            }
            parentTaskList[i].childList = getTaskListByParentId(parentTask.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return parentTaskList
    }
    fun getAllRecordList(taskId: String):List<RecordEntity>{
        return taskDao.getRecordList(taskId)
    }
    fun getAllRecordListByBetweenTime(taskId: String,year:String):List<DailyCount>{
        return taskDao.getAllRecordListByBetweenTime(taskId,year)
    }
    /**
     * isShowCustom picks which DAO query supplies the tasks for this status. Each task then gets
     * every derived field: day count, total, completed days overall, in the week and in the month,
     * week and month sums, focus time for itemType 4 or 5, and its child tree. That is seven or
     * eight queries per task, plus those for its children.
     */
    fun getAllSelectDateProgress(status: Int, selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long,isShowCustom:Boolean):List<TaskEntity>{
        val taskList = if(isShowCustom){
            taskDao.getCustomShowSelectDateProgress(status).toMutableList()
        }else{
            taskDao.getAllSelectDateProgress(status).toMutableList()
        }
        for(i in taskList.indices){
            val taskEntity = taskList[i]
            taskList[i].count = getRecordCountByTime(taskEntity.id,selectDay)
            taskList[i].totalCount = getTotalCount(taskEntity.id)
            taskList[i].completeDayCount = getDayCompleted(taskEntity.id,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfWeekCount = getWeekOfDayCompleted(taskEntity.id,startWeek,endWeek,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfMonthCount = getMonthOfDayCompleted(taskEntity.id,startMonth,endMonth,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].weekCount = getWeekCount(taskEntity.id,startWeek,endWeek)
            taskList[i].monthCount = getMonthCount(taskEntity.id,startMonth,endMonth)
                if(taskEntity.itemType==5||taskEntity.itemType==4){
                    taskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskEntity.id)
                }
            taskList[i].childList = getTaskListByParentId(taskEntity.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return taskList
    }
    fun getAllTaskChildListByParentId(parentId:String):List<TaskEntity>{
       return taskDao.getAllTaskChildListByParentId(parentId)
    }
    /**
     * Both bounds come from the same selectDate string, through getMinMonthTimestamp and
     * getMaxMonthTimestamp, and are handed to the DAO unchanged.
     */
    fun getAllTodoByMonth(selectDate:String):List<ToDoEntity>{
        val startDate = getMinMonthTimestamp(selectDate)
        val endDate = getMaxMonthTimestamp(selectDate)
        return taskDao.getAllTodoByMonth(startDate,endDate)
    }
    /**
     * categoryId "-1" loads archived tasks of every category; any other id filters by that
     * category. Focus time is not filled for archived tasks here, unlike the in-progress lists.
     */
    fun getArchiveTask(selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long,categoryId:String):List<TaskEntity>{
        val archiveTask = if(categoryId=="-1") taskDao.getArchiveTask() else taskDao.getArchiveTaskByCategoryId(categoryId)
        for(i in archiveTask.indices){
            val task = archiveTask[i]
            archiveTask[i].count = getRecordCountByTime(task.id,selectDay)
            archiveTask[i].totalCount = getTotalCount(task.id)
            archiveTask[i].completeDayCount = getDayCompleted(task.id,task.dailyGoalTotal.toFloat())
            archiveTask[i].completeDayOfWeekCount = getWeekOfDayCompleted(task.id,startWeek,endWeek,task.dailyGoalTotal.toFloat())
            archiveTask[i].completeDayOfMonthCount = getMonthOfDayCompleted(task.id,startMonth,endMonth,task.dailyGoalTotal.toFloat())
            archiveTask[i].weekCount = getWeekCount(task.id,startWeek,endWeek)
            archiveTask[i].monthCount = getMonthCount(task.id,startMonth,endMonth)
            archiveTask[i].childList = getTaskListByParentId(task.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return archiveTask
    }
    fun getArchiveTaskPage(selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long
        ,categoryId:String,page:Int,limit:Int):List<TaskEntity>{
            // Pages are 1-based. Page 1 with limit 20 gives offset 0, and page 3 gives offset 40.
            // Page 0 would give a negative offset.
            val offset = (page - 1) * limit
         val archiveTask = if(categoryId=="-1") taskDao.getArchiveTaskPage(limit,offset) else taskDao.getArchiveTaskByCategoryIdPage(categoryId,limit,offset)
        for(i in archiveTask.indices){
            val task = archiveTask[i]
            archiveTask[i].count = getRecordCountByTime(task.id,selectDay)
            archiveTask[i].totalCount = getTotalCount(task.id)
            archiveTask[i].completeDayCount = getDayCompleted(task.id,task.dailyGoalTotal.toFloat())
            archiveTask[i].completeDayOfWeekCount = getWeekOfDayCompleted(task.id,startWeek,endWeek,task.dailyGoalTotal.toFloat())
            archiveTask[i].completeDayOfMonthCount = getMonthOfDayCompleted(task.id,startMonth,endMonth,task.dailyGoalTotal.toFloat())
            archiveTask[i].weekCount = getWeekCount(task.id,startWeek,endWeek)
            archiveTask[i].monthCount = getMonthCount(task.id,startMonth,endMonth)
            archiveTask[i].childList = getTaskListByParentId(task.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return archiveTask
    }

    /**
     * 根据分类id查询分类
     */
    fun getCateGoryById(categoryId:String):CategoryEntity?{
        return taskDao.getCateGoryById(categoryId)
    }
    /**
     * This variant's DAO result is declared non-null, while getCateGoryById above returns a
     * nullable category for the same id argument.
     */
    fun getCategoryById(categoryId: String):CategoryEntity{
        return taskDao.getCategoryById(categoryId)
    }
    fun getColorById(colorId:String):ColorEntity{
        return taskDao.getColorById(colorId)
    }
    fun getColors():List<ColorEntity>{
        return taskDao.getColors()
    }
    fun getDayCompleted(taskId: String,dailyGoalTotal:Float):Int{
        return taskDao.getDayCompleted(taskId,dailyGoalTotal)
    }
    fun getDayDurationTimeList(taskId: String,yearMonth:String):List<DurationDayTimeEntity>{
        return taskDao.getDayDurationTimeList(taskId,yearMonth)
    }
    fun getEveryMonthDurationTimeList(taskId: String,time:String):List<DurationMonthTimeEntity>{
        return taskDao.getEveryMonthDurationTimeList(taskId,time)
    }
    /**
     * Unlike getProgressByTaskId, the three completed-day fields come from focus-day queries that
     * take no daily goal. Week and month sums are left unset, and no child tree is loaded.
     */
    fun getFocusByTaskId(status: Int, selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long,taskId: String):TaskEntity{
        val progressByTaskId = taskDao.getProgressByTaskId(status,taskId)
        progressByTaskId.count = getRecordCountByTime(progressByTaskId.id,selectDay)
        progressByTaskId.totalCount = getTotalCount(progressByTaskId.id)
        progressByTaskId.completeDayCount = getFocusDay(progressByTaskId.id)
        progressByTaskId.completeDayOfWeekCount = getFocusWeekDay(progressByTaskId.id,startWeek,endWeek)
        progressByTaskId.completeDayOfMonthCount = getFocusMonthOfDay(progressByTaskId.id,startMonth,endMonth)
            if(progressByTaskId.itemType==5||progressByTaskId.itemType==4){
                progressByTaskId.dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskId)
            }
        return progressByTaskId
    }
    fun getLocalAnnouncement():AnnouncementEntity{
        return taskDao.getLocalAnnouncement()
    }
    fun getMonthCount(taskId: String, startMonth: Long, endMonth: Long):BigDecimal{
        return taskDao.getMonthCount(taskId,startMonth,endMonth)
    }
    fun getMonthOfDayCompleted(taskId: String, startMonth: Long, endMonth: Long,dailyGoalTotal:Float):Int{
        return taskDao.getMonthOfDayCompleted(taskId,startMonth,endMonth,dailyGoalTotal)
    }
    fun getParentTodo(parentId:String):ToDoEntity{
        return taskDao.getParentTodo(parentId)
    }
    /**
     * Loads one task for the given status and fills it the same way the list methods do, including
     * its recursive child tree. getTaskCountAndRecordList builds on this result.
     */
    fun getProgressByTaskId(status: Int, selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long, taskId: String):TaskEntity{
        val progressByTaskId = taskDao.getProgressByTaskId(status,taskId)
        progressByTaskId.count = getRecordCountByTime(progressByTaskId.id,selectDay)
        progressByTaskId.totalCount = getTotalCount(progressByTaskId.id)
        progressByTaskId.completeDayCount = getDayCompleted(progressByTaskId.id,progressByTaskId.dailyGoalTotal.toFloat())
        progressByTaskId.completeDayOfWeekCount = getWeekOfDayCompleted(progressByTaskId.id,startWeek,endWeek,progressByTaskId.dailyGoalTotal.toFloat())
        progressByTaskId.completeDayOfMonthCount = getMonthOfDayCompleted(progressByTaskId.id,startMonth,endMonth,progressByTaskId.dailyGoalTotal.toFloat())
        progressByTaskId.weekCount = getWeekCount(progressByTaskId.id,startWeek,endWeek)
        progressByTaskId.monthCount = getMonthCount(progressByTaskId.id,startMonth,endMonth)
            if(progressByTaskId.itemType==5||progressByTaskId.itemType==4){
                progressByTaskId.dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskId)
            }
        progressByTaskId.childList = getTaskListByParentId(progressByTaskId.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        return progressByTaskId
    }

    /**
     * Fills the same fields as getProgressByTaskId, but the row is loaded by id alone through
     * getTaskInfoById, with no status filter.
     */
    fun getProgressNoStatusByTaskId(selectDay: Long
                                    , startWeek: Long, endWeek: Long, startMonth: Long, endMonth: Long, taskId: String):TaskEntity{
        val taskInfo = taskDao.getTaskInfoById(taskId)
        taskInfo.count = getRecordCountByTime(taskInfo.id,selectDay)
        taskInfo.totalCount = getTotalCount(taskInfo.id)
        taskInfo.completeDayCount = getDayCompleted(taskInfo.id,taskInfo.dailyGoalTotal.toFloat())
        taskInfo.completeDayOfWeekCount = getWeekOfDayCompleted(taskInfo.id,startWeek,endWeek,taskInfo.dailyGoalTotal.toFloat())
        taskInfo.completeDayOfMonthCount = getMonthOfDayCompleted(taskInfo.id,startMonth,endMonth,taskInfo.dailyGoalTotal.toFloat())
        taskInfo.weekCount = getWeekCount(taskInfo.id,startWeek,endWeek)
        taskInfo.monthCount = getMonthCount(taskInfo.id,startMonth,endMonth)
        if(taskInfo.itemType==5||taskInfo.itemType==4){
            taskInfo.dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskId)
        }
        taskInfo.childList = getTaskListByParentId(taskInfo.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        return taskInfo
    }
    fun getRecordById(recordId:String):RecordEntity{
        return taskDao.getRecordById(recordId)
    }
    /**
     * Supplies the day amount behind most count and dailyOperateCount fields here.
     * getSelectDateProgress asks the repository for the same figure instead.
     */
    fun getRecordCountByTime(taskId: String,selectDay:Long):BigDecimal{
        return taskDao.getRecordCountByTime(taskId,selectDay)
    }
    fun getRecordList(taskId:String):List<RecordEntity>{
        return taskDao.getRecordList(taskId)
    }
    fun getRecordNoteById(recordNoteId:String):RecordNotesEntity{
        return taskDao.getRecordNoteById(recordNoteId)
    }
    fun getRecordNoteList(taskId:String):List<RecordNotesEntity>{
        return taskDao.getRecordNoteList(taskId)
    }
    fun getRecordNoteListByTime(taskId:String,selectDay:Long):List<RecordNotesEntity>{
        // The window runs from selectDay to selectDay plus 86,400,000 ms (24 × 60 × 60 × 1000), a
        // fixed day length. On a daylight-saving change day, the calendar day is an hour longer or
        // shorter than this window.
        return taskDao.getRecordNoteListByTime(taskId,selectDay,selectDay+24*60*60*1000)
    }
    /**
     * 获取任务实体
     */
    fun getSelectDateProgress(status: Int, categoryId: String,selectDay: Long,startWeek: Long,endWeek: Long
                              ,startMonth: Long,endMonth: Long):List<TaskEntity>{
        // Tasks come from the status-and-category query. Count and total are taken from the
        // repository here rather than from getRecordCountByTime and getTotalCount; the other
        // fields are filled as in getAllSelectDateProgress.
        val taskList = taskDao.getSelectDateProgress(status,categoryId).toMutableList()
        for(i in taskList.indices){
            val taskEntity = taskList[i]
            taskList[i].count = repository.getRecordCountByTime(taskEntity.id,selectDay)
            taskList[i].totalCount = repository.getTotalCount(taskEntity.id)
                taskList[i].completeDayCount = getDayCompleted(taskEntity.id,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfWeekCount = getWeekOfDayCompleted(taskEntity.id,startWeek,endWeek,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfMonthCount = getMonthOfDayCompleted(taskEntity.id,startMonth,endMonth,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].weekCount = getWeekCount(taskEntity.id,startWeek,endWeek)
            taskList[i].monthCount = getMonthCount(taskEntity.id,startMonth,endMonth)
                if(taskEntity.itemType==5||taskEntity.itemType==4){
                    taskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskEntity.id)
                }
            taskList[i].childList = getTaskListByParentId(taskEntity!!.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return taskList!!
    }
    /**
     * The four rank methods map Rank1 to rank 3, Rank2 to 2, Rank3 to 1 and Rank4 to 0. Each one
     * lists the unfinished to-dos for selectDate first and appends the completed ones after them.
     */
    fun getSelectDateRank1Todo(selectDate:String):List<ToDoEntity>{
        val todoList = taskDao.queryRankTodoList(selectDate,3).toMutableList()
        todoList.addAll(taskDao.queryRankCompleteTodoList(selectDate,3))
        return todoList
    }
    fun getSelectDateRank2Todo(selectDate:String):List<ToDoEntity>{
        val todoList = taskDao.queryRankTodoList(selectDate,2).toMutableList()
        todoList.addAll(taskDao.queryRankCompleteTodoList(selectDate,2))
        return todoList
    }
    fun getSelectDateRank3Todo(selectDate:String):List<ToDoEntity>{
        val todoList = taskDao.queryRankTodoList(selectDate,1).toMutableList()
        todoList.addAll(taskDao.queryRankCompleteTodoList(selectDate,1))
        return todoList
    }
    /**
     * Rank 0 list: unfinished rank-0 to-dos for the date, followed by the completed ones.
     */
    fun getSelectDateRank4Todo(selectDate:String):List<ToDoEntity>{
        val todoList = taskDao.queryRankTodoList(selectDate,0).toMutableList()
        todoList.addAll(taskDao.queryRankCompleteTodoList(selectDate,0))
        return todoList
    }
    /**
     * Returns the unfinished and the completed top-level lists separately. Every item carries its
     * child rows and its count of completed children, which costs two extra queries per to-do.
     */
    fun getSelectDateTodo(selectDate:String):TodoListEntity{
        val todoList = taskDao.queryTodoList(selectDate,0)
        val completeTodoList = taskDao.queryCompleteTodoList(selectDate)
        for(i in todoList.indices){
            //获取子集
            val todoEntity = todoList[i]
            val childList = taskDao.queryTodoChild(todoEntity.todoId)
            todoList[i].childComplete = taskDao.queryCompleteCount(todoEntity.todoId)
            // addAll appends to whatever childList the loaded entity already holds; it does not
            // replace it.
            todoList[i].childList.addAll(childList)
        }
        for(i in completeTodoList.indices){
            //获取子集
            val todoEntity = completeTodoList[i]
            val childList = taskDao.queryTodoChild(todoEntity.todoId)
            completeTodoList[i].childComplete = taskDao.queryCompleteCount(todoEntity.todoId)
            completeTodoList[i].childList.addAll(childList)
        }
        return TodoListEntity(todoList,completeTodoList)
    }
    /**
     * Aim tasks for the day get the day's recorded amount in count. The Count and Progress
     * variants below store the same sum in dailyOperateCount instead, and the Focus variant fills
     * dailyTotalFocusTime.
     */
    fun getSelectDayAllAim(selectDay: Long): List<TaskEntity> {
        val now = selectDay
        val taskList = taskDao.getSelectDayAllAim(now)
        for(i in taskList.indices){
           taskList[i].count = getRecordCountByTime(taskList[i].id,now)
        }
        return taskList
    }
    fun getSelectDayAllCount(selectDay: Long): List<TaskEntity> {
        val now = selectDay
        val taskList = taskDao.getSelectDayAllCount(now)
        for(i in taskList.indices){
            taskList[i].dailyOperateCount = getRecordCountByTime(taskList[i].id,now)
        }
        return taskList
    }
    fun getSelectDayAllFocus(selectDay: Long): List<TaskEntity> {
        val now = selectDay
        val taskList = taskDao.getSelectDayAllFocus(now)
        for(i in taskList.indices){
            //dailyTotalFocusTime  专注记录时间
            taskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(now,taskList[i].id)
        }
        return taskList
    }
    fun getSelectDayAllProgress(selectDay: Long): List<TaskEntity> {
        val now = selectDay
        val taskList = taskDao.getSelectDayAllProgress(now)
        for(i in taskList.indices){
            taskList[i].dailyOperateCount = getRecordCountByTime(taskList[i].id,now)
        }
        return taskList
    }
    fun getSelectDurationTime(taskId:String,startDay:Long,endDay:Long):List<DurationDayTimeEntity>{
        return taskDao.getSelectDurationTime(taskId,startDay,endDay)
    }
    /**
     * Parses "yyyy-MM" in the default locale. A null parse result leaves the calendar on the
     * current time, so the current month is used instead.
     */
    fun getSelectMonthAllAim(yearMonth: String): List<TaskEntity> {
        // 解析年月字符串的格式，这里假设时间戳是毫秒级的
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(yearMonth)
        // 获取月份的起始时间戳
        val startCalendar = Calendar.getInstance()
        date?.let { startCalendar.time = it }
        // Day, hour, minute, second and millisecond are reset so the start is the first instant of
        // the month on the local calendar.
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // 获取月份的结束时间戳
        startCalendar.add(Calendar.MONTH, 1) // 加一个月
        // Going forward one month and back one millisecond lands on the last instant of the
        // selected month, whatever its length. For a 30-day month this is day 30 at 23:59:59.999.
        startCalendar.add(Calendar.MILLISECOND, -1) // 减去1毫秒，得到本月的结束时间戳
        val endTimestamp = startCalendar.timeInMillis
        // Tasks are selected and their amounts summed over the same inclusive range.
        val taskList = taskDao.getAllAimBetween(startTimestamp,endTimestamp)
        for(i in taskList.indices){
            taskList[i].count = taskDao.getRecordCountByBetweenTime(taskList[i].id,startTimestamp,endTimestamp)
        }
        return taskList
    }
    /**
     * Uses the same month range as getSelectMonthAllAim; the recorded sum goes into
     * dailyOperateCount.
     */
    fun getSelectMonthAllCount(yearMonth: String): List<TaskEntity> {
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(yearMonth)
        val startCalendar = Calendar.getInstance()
        date?.let { startCalendar.time = it }
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // 获取月份的结束时间戳
        startCalendar.add(Calendar.MONTH, 1) // 加一个月
        startCalendar.add(Calendar.MILLISECOND, -1) // 减去1毫秒，得到本月的结束时间戳
        val endTimestamp = startCalendar.timeInMillis
        val taskList = taskDao.getSelectAllCountBetween(startTimestamp,endTimestamp)
        for(i in taskList.indices){
            taskList[i].dailyOperateCount = taskDao.getRecordCountByBetweenTime(taskList[i].id,startTimestamp,endTimestamp)
        }
        return taskList
    }
    /**
     * Focus tasks in the month get their total focus time over the range from the between-range
     * focus query.
     */
    fun getSelectMonthAllFocus(yearMonth: String): List<TaskEntity> {
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(yearMonth)
        val startCalendar = Calendar.getInstance()
        date?.let { startCalendar.time = it }
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // 获取月份的结束时间戳
        startCalendar.add(Calendar.MONTH, 1) // 加一个月
        startCalendar.add(Calendar.MILLISECOND, -1) // 减去1毫秒，得到本月的结束时间戳
        val endTimestamp = startCalendar.timeInMillis
        val taskList = taskDao.getSelectAllFocusBetween(startTimestamp,endTimestamp)
        for(i in taskList.indices){
            taskList[i].dailyTotalFocusTime = taskDao.getTotalFocusTimeByTaskBetween(taskList[i].id,startTimestamp,endTimestamp)
        }
        return taskList
    }
    /**
     * Progress tasks are summed with getRecordCountBetween. The aim and count reports use the
     * DAO's separate getRecordCountByBetweenTime query.
     */
    fun getSelectMonthAllProgress(yearMonth: String): List<TaskEntity> {
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(yearMonth)
        val startCalendar = Calendar.getInstance()
        date?.let { startCalendar.time = it }
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // 获取月份的结束时间戳
        startCalendar.add(Calendar.MONTH, 1) // 加一个月
        startCalendar.add(Calendar.MILLISECOND, -1) // 减去1毫秒，得到本月的结束时间戳
        val endTimestamp = startCalendar.timeInMillis
        val taskList = taskDao.getAllProgressByBetween(startTimestamp,endTimestamp)
        for(i in taskList.indices){
            taskList[i].dailyOperateCount = taskDao.getRecordCountBetween(taskList[i].id,startTimestamp,endTimestamp)
        }
        return taskList
    }
    /**
     * Returns one focus total across all tasks for the month, not a per-task list.
     */
    fun getSelectMonthTotalFocusCount(yearMonth: String): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(yearMonth)
        val startCalendar = Calendar.getInstance()
        date?.let { startCalendar.time = it }
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // 获取月份的结束时间戳
        startCalendar.add(Calendar.MONTH, 1) // 加一个月
        startCalendar.add(Calendar.MILLISECOND, -1) // 减去1毫秒，得到本月的结束时间戳
        val endTimestamp = startCalendar.timeInMillis
        return taskDao.getTotalFocusCountBetween(startTimestamp,endTimestamp)
    }
    /**
     * Same month range as above, limited to one task's focus total.
     */
    fun getSelectMonthTotalFocusCountById(taskId:String,yearMonth: String): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(yearMonth)
        val startCalendar = Calendar.getInstance()
        date?.let { startCalendar.time = it }
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // 获取月份的结束时间戳
        startCalendar.add(Calendar.MONTH, 1) // 加一个月
        startCalendar.add(Calendar.MILLISECOND, -1) // 减去1毫秒，得到本月的结束时间戳
        val endTimestamp = startCalendar.timeInMillis
        return taskDao.getTotalFocusCountBetweenById(taskId,startTimestamp,endTimestamp)
    }
    /**
     * The given day is moved to the Monday of its calendar week. Which Monday that is follows the
     * default locale's first day of week, so in a Sunday-first locale a Sunday maps to the
     * following Monday.
     */
    fun getSelectWeekAllAim(weekDate: String): List<TaskEntity> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Unlike the month reports, a null parse result here throws IllegalArgumentException.
        val date = dateFormat.parse(weekDate) ?: throw IllegalArgumentException("Invalid date format")
        val startCalendar = Calendar.getInstance()
        startCalendar.time = date
        startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY) // 设置为周一
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // Adding six days to Monday and setting 23:59:59.999 closes the range at the last instant
        // of Sunday, so the range covers seven full days inclusive.
        startCalendar.add(Calendar.DAY_OF_WEEK, 6) // 加 6 天，得到周日
        startCalendar.set(Calendar.HOUR_OF_DAY, 23)
        startCalendar.set(Calendar.MINUTE, 59)
        startCalendar.set(Calendar.SECOND, 59)
        startCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = startCalendar.timeInMillis

        val taskList = taskDao.getAllAimBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.count = taskDao.getRecordCountByBetweenTime(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }

    /**
     * Uses the same Monday-to-Sunday range as getSelectWeekAllAim; the recorded sum goes into
     * dailyOperateCount.
     */
    fun getSelectWeekAllCount(weekDate: String): List<TaskEntity> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(weekDate) ?: throw IllegalArgumentException("Invalid date format")

        val startCalendar = Calendar.getInstance()
        startCalendar.time = date
        startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        startCalendar.add(Calendar.DAY_OF_WEEK, 6)
        startCalendar.set(Calendar.HOUR_OF_DAY, 23)
        startCalendar.set(Calendar.MINUTE, 59)
        startCalendar.set(Calendar.SECOND, 59)
        startCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = startCalendar.timeInMillis

        val taskList = taskDao.getSelectAllCountBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.dailyOperateCount = taskDao.getRecordCountByBetweenTime(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }

    /**
     * Focus tasks in the week get their total focus time over the week range.
     */
    fun getSelectWeekAllFocus(weekDate: String): List<TaskEntity> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(weekDate) ?: throw IllegalArgumentException("Invalid date format")

        val startCalendar = Calendar.getInstance()
        startCalendar.time = date
        startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        startCalendar.add(Calendar.DAY_OF_WEEK, 6)
        startCalendar.set(Calendar.HOUR_OF_DAY, 23)
        startCalendar.set(Calendar.MINUTE, 59)
        startCalendar.set(Calendar.SECOND, 59)
        startCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = startCalendar.timeInMillis

        val taskList = taskDao.getSelectAllFocusBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.dailyTotalFocusTime = taskDao.getTotalFocusTimeByTaskBetween(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }

    /**
     * Progress tasks in the week are summed with getRecordCountBetween, as in the month and year
     * progress reports.
     */
    fun getSelectWeekAllProgress(weekDate: String): List<TaskEntity> {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(weekDate) ?: throw IllegalArgumentException("Invalid date format")

        val startCalendar = Calendar.getInstance()
        startCalendar.time = date
        startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        startCalendar.add(Calendar.DAY_OF_WEEK, 6)
        startCalendar.set(Calendar.HOUR_OF_DAY, 23)
        startCalendar.set(Calendar.MINUTE, 59)
        startCalendar.set(Calendar.SECOND, 59)
        startCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = startCalendar.timeInMillis

        val taskList = taskDao.getAllProgressByBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.dailyOperateCount = taskDao.getRecordCountBetween(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }
    /**
     * The start is not reset to midnight here. It relies on a parsed yyyy-MM-dd date already being
     * at local midnight, and moving to Monday keeps that time.
     */
    fun getSelectWeekTotalFocusCount(dateString: String): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(dateString) ?: throw IllegalArgumentException("Invalid date format")

        val calendar = Calendar.getInstance()
        calendar.time = date

        // 获取周一的时间戳
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val startTimestamp = calendar.timeInMillis

        // 获取周日的时间戳
        calendar.add(Calendar.DAY_OF_WEEK, 6)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = calendar.timeInMillis

        // 使用时间戳进行后续操作
        return taskDao.getTotalFocusCountBetween(startTimestamp, endTimestamp)
    }
    /**
     * Same week range as getSelectWeekTotalFocusCount, limited to one task's focus total.
     */
    fun getSelectWeekTotalFocusCountById(taskId:String,dateString: String): Long {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(dateString) ?: throw IllegalArgumentException("Invalid date format")

        val calendar = Calendar.getInstance()
        calendar.time = date

        // 获取周一的时间戳
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val startTimestamp = calendar.timeInMillis

        // 获取周日的时间戳
        calendar.add(Calendar.DAY_OF_WEEK, 6)
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        calendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = calendar.timeInMillis

        // 使用时间戳进行后续操作
        return taskDao.getTotalFocusCountBetweenById(taskId,startTimestamp, endTimestamp)
    }
    /**
     * year.toInt() throws NumberFormatException for a non-numeric string. Both calendars start
     * from the current time, but every field below the year is overwritten, so the range does not
     * depend on today's date.
     */
    fun getSelectYearAllAim(year: String): List<TaskEntity> {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.YEAR, year.toInt())
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY)
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // December 31 exists in every year, so the fixed end fields are always valid. The range
        // ends at 23:59:59.999 on that day.
        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.YEAR, year.toInt())
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        endCalendar.set(Calendar.DAY_OF_MONTH, 31)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = endCalendar.timeInMillis

        val taskList = taskDao.getAllAimBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.count = taskDao.getRecordCountByBetweenTime(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }

    /**
     * Same year range as getSelectYearAllAim; the recorded sum goes into dailyOperateCount.
     */
    fun getSelectYearAllCount(year: String): List<TaskEntity> {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.YEAR, year.toInt())
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY)
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.YEAR, year.toInt())
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        endCalendar.set(Calendar.DAY_OF_MONTH, 31)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = endCalendar.timeInMillis

        val taskList = taskDao.getSelectAllCountBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.dailyOperateCount = taskDao.getRecordCountByBetweenTime(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }

    /**
     * Focus tasks in the year get their total focus time over the full-year range.
     */
    fun getSelectYearAllFocus(year: String): List<TaskEntity> {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.YEAR, year.toInt())
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY)
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.YEAR, year.toInt())
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        endCalendar.set(Calendar.DAY_OF_MONTH, 31)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = endCalendar.timeInMillis

        val taskList = taskDao.getSelectAllFocusBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.dailyTotalFocusTime = taskDao.getTotalFocusTimeByTaskBetween(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }

    /**
     * Progress tasks in the year are summed with getRecordCountBetween.
     */
    fun getSelectYearAllProgress(year: String): List<TaskEntity> {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.YEAR, year.toInt())
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY)
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.YEAR, year.toInt())
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        endCalendar.set(Calendar.DAY_OF_MONTH, 31)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = endCalendar.timeInMillis

        val taskList = taskDao.getAllProgressByBetween(startTimestamp, endTimestamp)
        for (task in taskList) {
            task.dailyOperateCount = taskDao.getRecordCountBetween(task.id, startTimestamp, endTimestamp)
        }
        return taskList
    }

    /**
     * Returns one focus total across all tasks for the year.
     */
    fun getSelectYearTotalFocusCount(year: String): Long {
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.YEAR, year.toInt())
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY)
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.YEAR, year.toInt())
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        endCalendar.set(Calendar.DAY_OF_MONTH, 31)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = endCalendar.timeInMillis

        return taskDao.getTotalFocusCountBetween(startTimestamp, endTimestamp)
    }
    fun getSummaryDataByDay(selectDay: String):Map<String,Int>{
        val dayTimeStamp = getDateTimestamp(selectDay)
        val allSelectDayProgress = taskDao.getSelectDayAllProgress(dayTimeStamp)
        val allSelectDayCountList = taskDao.getSelectDayAllCount(dayTimeStamp)
        val allSelectDayAimList = taskDao.getSelectDayAllAim(dayTimeStamp)
        val allSelectDayFocusList = taskDao.getSelectDayAllFocus(dayTimeStamp)
        return mapOf(
            "progress" to allSelectDayProgress.size,
            "todo" to 0,
            "count" to allSelectDayCountList.size,
            "aim" to allSelectDayAimList.size,
            "focus" to allSelectDayFocusList.size
        )
    }
    /**
     * Builds the same map as getSummaryDataByDay over the month range; a null parse falls back to
     * the current month.
     */
    fun getSummaryDataByMonth(yearMonth: String):Map<String,Int>{
        val dateFormat = SimpleDateFormat("yyyy-MM", Locale.getDefault())
        val date = dateFormat.parse(yearMonth)
        val startCalendar = Calendar.getInstance()
        date?.let { startCalendar.time = it }
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        // 获取月份的结束时间戳
        startCalendar.add(Calendar.MONTH, 1) // 加一个月
        startCalendar.add(Calendar.MILLISECOND, -1) // 减去1毫秒，得到本月的结束时间戳
        val endTimestamp = startCalendar.timeInMillis
        val allSelectMonthProgress = taskDao.getAllProgressByBetween(startTimestamp,endTimestamp)
        val allSelectMonthCountList = taskDao.getSelectAllCountBetween(startTimestamp,endTimestamp)
        val allSelectMonthAimList = taskDao.getAllAimBetween(startTimestamp,endTimestamp)
        val allSelectMonthFocusList = taskDao.getSelectAllFocusBetween(startTimestamp,endTimestamp)
        return mapOf(
            "progress" to allSelectMonthProgress.size,
            "todo" to 0,
            "count" to allSelectMonthCountList.size,
            "aim" to allSelectMonthAimList.size,
            "focus" to allSelectMonthFocusList.size
        )
    }
    /**
     * Builds the same map over the Monday-to-Sunday range and throws IllegalArgumentException on a
     * null parse.
     */
    fun getSummaryDataByWeek(weekDate: String):Map<String,Int>{
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(weekDate) ?: throw IllegalArgumentException("Invalid date format")

        val startCalendar = Calendar.getInstance()
        startCalendar.time = date
        startCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        startCalendar.add(Calendar.DAY_OF_WEEK, 6)
        startCalendar.set(Calendar.HOUR_OF_DAY, 23)
        startCalendar.set(Calendar.MINUTE, 59)
        startCalendar.set(Calendar.SECOND, 59)
        startCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = startCalendar.timeInMillis
        val allSelectWeekProgress = taskDao.getAllProgressByBetween(startTimestamp,endTimestamp)
        val allSelectWeekCountList = taskDao.getSelectAllCountBetween(startTimestamp,endTimestamp)
        val allSelectWeekAimList = taskDao.getAllAimBetween(startTimestamp,endTimestamp)
        val allSelectWeekFocusList = taskDao.getSelectAllFocusBetween(startTimestamp,endTimestamp)
        return mapOf(
            "progress" to allSelectWeekProgress.size,
            "todo" to 0,
            "count" to allSelectWeekCountList.size,
            "aim" to allSelectWeekAimList.size,
            "focus" to allSelectWeekFocusList.size
        )
    }
    /**
     * Builds the same map over the full-year range.
     */
    fun getSummaryDataByYear(year: String):Map<String,Int>{
        val startCalendar = Calendar.getInstance()
        startCalendar.set(Calendar.YEAR, year.toInt())
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY)
        startCalendar.set(Calendar.DAY_OF_MONTH, 1)
        startCalendar.set(Calendar.HOUR_OF_DAY, 0)
        startCalendar.set(Calendar.MINUTE, 0)
        startCalendar.set(Calendar.SECOND, 0)
        startCalendar.set(Calendar.MILLISECOND, 0)
        val startTimestamp = startCalendar.timeInMillis

        val endCalendar = Calendar.getInstance()
        endCalendar.set(Calendar.YEAR, year.toInt())
        endCalendar.set(Calendar.MONTH, Calendar.DECEMBER)
        endCalendar.set(Calendar.DAY_OF_MONTH, 31)
        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
        endCalendar.set(Calendar.MINUTE, 59)
        endCalendar.set(Calendar.SECOND, 59)
        endCalendar.set(Calendar.MILLISECOND, 999)
        val endTimestamp = endCalendar.timeInMillis
        val allSelectYearProgress = taskDao.getAllProgressByBetween(startTimestamp,endTimestamp)
        val allSelectYearCountList = taskDao.getSelectAllCountBetween(startTimestamp,endTimestamp)
        val allSelectYearAimList = taskDao.getAllAimBetween(startTimestamp,endTimestamp)
        val allSelectYearFocusList = taskDao.getSelectAllFocusBetween(startTimestamp,endTimestamp)
        return mapOf(
            "progress" to allSelectYearProgress.size,
            "todo" to 0,
            "count" to allSelectYearCountList.size,
            "aim" to allSelectYearAimList.size,
            "focus" to allSelectYearFocusList.size
        )
    }
    fun getTaskCount():Int{
        return taskDao.getTaskCount()
    }
    /**
     * Pairs the fully filled task from getProgressByTaskId with the DAO's every-day record list
     * for the same taskId.
     */
    fun getTaskCountAndRecordList(status: Int, selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long,taskId:String):TaskDetailEntity{
        val progressByTaskId = getProgressByTaskId(status,selectDay,startWeek,endWeek,startMonth,endMonth,taskId)
        val recordList = taskDao.getEveryDayRecordList(taskId)
        return TaskDetailEntity(progressByTaskId,recordList)
    }
    fun getTaskInfoById(taskId:String):TaskEntity{
       return repository.getTaskInfoById(taskId)
    }
    /**
     * Loads the direct children of taskId and fills each one like the top-level lists, then calls
     * itself for every child. The whole subtree is built depth-first, and recursion stops at tasks
     * whose child query returns nothing.
     */
    fun getTaskListByParentId(taskId:String,selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long):MutableList<TaskEntity>{
        val taskList = taskDao.getTaskListByParentId(taskId).toMutableList()
        for(i in taskList.indices){
            val taskEntity = taskList[i]
            taskList[i].count = getRecordCountByTime(taskEntity.id,selectDay)
            taskList[i].totalCount = getTotalCount(taskEntity.id)
            taskList[i].completeDayCount = getDayCompleted(taskEntity.id,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfWeekCount = getWeekOfDayCompleted(taskEntity.id,startWeek,endWeek,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfMonthCount = getMonthOfDayCompleted(taskEntity.id,startMonth,endMonth,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].weekCount = getWeekCount(taskEntity.id,startWeek,endWeek)
            taskList[i].monthCount = getMonthCount(taskEntity.id,startMonth,endMonth)
                if(taskEntity.itemType==5||taskEntity.itemType==4){
                    taskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskEntity.id)
                }
           taskList[i].childList = getTaskListByParentId(taskEntity.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return taskList!!
    }
    /**
     * Only the first level is filtered by status. Deeper levels come from getTaskListByParentId,
     * which applies no status filter.
     */
    fun getTaskListByParentIdAndStatus(taskId:String,status:Int,selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long):List<TaskEntity>{
        val taskList = taskDao.getTaskListByParentIdAndStatus(taskId,status).toMutableList()
        for(i in taskList.indices){
            val taskEntity = taskList[i]
            taskList[i].count = getRecordCountByTime(taskEntity.id,selectDay)
            taskList[i].totalCount = getTotalCount(taskEntity.id)
            taskList[i].completeDayCount = getDayCompleted(taskEntity.id,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfWeekCount = getWeekOfDayCompleted(taskEntity.id,startWeek,endWeek,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfMonthCount = getMonthOfDayCompleted(taskEntity.id,startMonth,endMonth,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].weekCount = getWeekCount(taskEntity.id,startWeek,endWeek)
            taskList[i].monthCount = getMonthCount(taskEntity.id,startMonth,endMonth)
                if(taskEntity.itemType==5||taskEntity.itemType==4){
                    taskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskEntity.id)
                }
            taskList[i].childList = getTaskListByParentId(taskEntity.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return taskList!!
    }
    fun getTodoById(todoId:String):ToDoEntity{
        return taskDao.getTodoById(todoId)
    }
    fun getTodoChild(parentId:String):List<ToDoEntity>{
        val todoList = taskDao.queryTodoChild(parentId)
        return todoList
    }
    /**
     * Goes through the repository, unlike the other count helpers here, which call taskDao
     * directly.
     */
    fun getTotalCount(taskId:String):BigDecimal{
        return repository.getTotalCount(taskId)
    }
    fun getTotalFocusCount(selectDay: Long):Long{
        return taskDao.getTotalFocusCount(selectDay)
    }
    fun getTotalFocusCountByTaskId(taskId:String):Long{
        return taskDao.getTotalFocusCountByTaskId(taskId)
    }
    fun getTotalFocusTimeByTask(selectDay: Long,taskId:String):Long{
        return taskDao.getTotalFocusTimeByTask(selectDay,taskId)
    }
    fun getWeekCount(taskId: String, startWeek: Long, endWeek: Long):BigDecimal{
        return taskDao.getWeekCount(taskId,startWeek,endWeek)
    }
    fun getWeekOfDayCompleted(taskId: String, startWeek: Long, endWeek: Long,dailyGoalTotal:Float):Int{
        return taskDao.getWeekOfDayCompleted(taskId,startWeek,endWeek,dailyGoalTotal)
    }
    fun getWeekRecord(taskId:String,startWeek: Long, endWeek: Long):List<RecordEntity>{
        return taskDao.getWeekRecord(taskId,startWeek,endWeek)
    }
    fun getYearDurationTimeList(taskId: String,year:String):List<DurationDayTimeEntity>{
        return taskDao.getYearDurationTimeList(taskId,year)
    }
    fun insertAnnouncement(announcementEntity: AnnouncementEntity):Long{
       return taskDao.insertAnnouncement(announcementEntity)
    }
    suspend fun insertCategory(categoryEntity: CategoryEntity):Long{
        return repository.insertCategory(categoryEntity)
    }
    suspend fun insertColor(colorEntity: ColorEntity):Long{
        return repository.insertColor(colorEntity)
    }
    /**
     * Inserts straight through the DAO, not through the repository that insertColor uses.
     */
    fun insertColorSilent(colorEntity: ColorEntity):Long{
        return taskDao.insertColor(colorEntity)
    }
    suspend fun insertRecord(recordEntity: RecordEntity): Long {
       return repository.insertRecord(recordEntity)
    }
    suspend fun insertRecordNote(recordNotesEntity: RecordNotesEntity):Long{
        return repository.insertRecordNote(recordNotesEntity)
    }
    suspend fun insertTask(taskEntity: TaskEntity):Long{
        return repository.insertTask(taskEntity)
    }
    suspend fun insertTodo(toDoEntity: ToDoEntity):Long{
        return repository.insertTodo(toDoEntity)
    }

    fun queryAllProgressTodo():List<ToDoEntity>{
        return taskDao.queryAllProgressTodo()
    }
    /**
     * Reads the to-do, replaces its childList with the current child rows and sets childComplete
     * from the DAO. checkChildTodo depends on both being fresh after its child write.
     */
    fun queryTodoDetailById(todoId:String):ToDoEntity{
        val todoEntity = taskDao.queryTodoDetail(todoId)
        todoEntity.childList = taskDao.queryTodoChild(todoId)
        todoEntity.childComplete = taskDao.queryCompleteCount(todoId)
        return todoEntity
    }
    /**
     * Works like deleteLastRecord but only within the selected period. When no record falls there
     * it stops and never falls back to the full list, so any remainder is dropped. Always returns
     * 0.
     */
    suspend fun reduceAimRecord(taskId: String,reduceCount:Float,selectTime:Long):Int{
        //判断删除的归属于哪一个时间段  然后删掉最新的
        val recordList = taskDao.getRecordListByTime(taskId,selectTime)
        if(recordList.size==0){
            return 0
        }
        val recordEntity = recordList[recordList.size-1]
        // With a last record of 3 and reduceCount 5, the record is deleted and the remainder is
        // taken from the next record in the period. An exact match deletes the record. A larger
        // record is reduced in place through the repository.
        if(recordEntity.count.toFloat()<reduceCount){
            val count = reduceNum(reduceCount.toString().toBigDecimal(),recordEntity.count).toFloat()
            repository.deleteRecord(recordEntity)
            reduceAimRecord(taskId,count,selectTime)
        }else if(recordEntity.count.toFloat()==reduceCount){
            repository.deleteRecord(recordEntity)
        }else if(recordEntity.count.toFloat()>reduceCount){
            recordEntity.count = reduceNum(recordEntity.count,reduceCount.toString().toBigDecimal())
            repository.updateRecord(recordEntity)
        }
        return 0
    }
    /**
     * Matches tasks through the DAO's search query, then fills every derived field and child tree
     * as getAllSelectDateProgress does.
     */
    fun search(searchWord:String,selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long):List<TaskEntity>{
        val taskList = taskDao.search(searchWord).toMutableList()
        for(i in taskList.indices){
            val taskEntity = taskList[i]
            taskList[i].count = getRecordCountByTime(taskEntity.id,selectDay)
            taskList[i].totalCount = getTotalCount(taskEntity.id)
            taskList[i].completeDayCount = getDayCompleted(taskEntity.id,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfWeekCount = getWeekOfDayCompleted(taskEntity.id,startWeek,endWeek,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfMonthCount = getMonthOfDayCompleted(taskEntity.id,startMonth,endMonth,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].weekCount = getWeekCount(taskEntity.id,startWeek,endWeek)
            taskList[i].monthCount = getMonthCount(taskEntity.id,startMonth,endMonth)
                if(taskEntity.itemType==5||taskEntity.itemType==4){
                    taskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskEntity.id)
                }
            taskList[i].childList = getTaskListByParentId(taskEntity.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return taskList
    }
    /**
     * Fills the same fields for archived matches. Unlike getArchiveTask, it also fills focus time
     * for itemType 4 or 5.
     */
    fun searchArchive(searchWord:String,selectDay: Long,startWeek: Long,endWeek: Long,startMonth: Long,endMonth: Long):List<TaskEntity>{
        val taskList = taskDao.searchArchive(searchWord).toMutableList()
        for(i in taskList.indices){
            val taskEntity = taskList[i]
            taskList[i].count = getRecordCountByTime(taskEntity.id,selectDay)
            taskList[i].totalCount = getTotalCount(taskEntity.id)
            taskList[i].completeDayCount = getDayCompleted(taskEntity.id,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfWeekCount = getWeekOfDayCompleted(taskEntity.id,startWeek,endWeek,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].completeDayOfMonthCount = getMonthOfDayCompleted(taskEntity.id,startMonth,endMonth,taskEntity.dailyGoalTotal.toFloat())
            taskList[i].weekCount = getWeekCount(taskEntity.id,startWeek,endWeek)
            taskList[i].monthCount = getMonthCount(taskEntity.id,startMonth,endMonth)
                if(taskEntity.itemType==5||taskEntity.itemType==4){
                    taskList[i].dailyTotalFocusTime = getTotalFocusTimeByTask(selectDay,taskEntity.id)
                }
            taskList[i].childList = getTaskListByParentId(taskEntity.id,selectDay,startWeek,endWeek,startMonth,endMonth)
        }
        return taskList
    }
    fun setTodoChildExpand(id:String,isExpand:Int):Int{
        return taskDao.setTodoChildExpand(id,isExpand)
    }
    /**
     * Reloads the task by id, so only toppingDateTime differs from the stored row when the
     * repository writes it back.
     */
    suspend fun taskTop(id:String,dateTime:String):Int{
       val taskEntity = taskDao.getTaskInfoById(id)
        taskEntity.toppingDateTime = dateTime
        return repository.updateTask(taskEntity)
    }
    suspend fun updateCategory(categoryEntity: CategoryEntity):Int{
        return repository.updateCategory(categoryEntity)
    }
    suspend fun updateCategoryList(list:List<CategoryEntity>):Int{
        return repository.updateCategoryList(list)
    }
    /**
     * Reloads the task by id and changes only focusSelect before handing it to the repository
     * update.
     */
    suspend fun updateFocusSelect(select:String,taskId:String):Int{
        val taskEntity = taskDao.getTaskInfoById(taskId)
        taskEntity.focusSelect = select
        return repository.updateTask(taskEntity)
    }
    suspend fun updateRecordNote(recordNotesEntity: RecordNotesEntity):Int{
        return repository.updateRecordNote(recordNotesEntity)
    }
    suspend fun updateTask(taskEntity: TaskEntity):Int{
        return repository.updateTask(taskEntity)
    }
    suspend fun updateTaskList(list:List<TaskEntity>):Int{
        return repository.updateTaskList(list)
    }
    suspend fun updateTodo(toDoEntity: ToDoEntity):Int{
        return repository.updateTodo(toDoEntity)
    }
    suspend fun updateTodoList(list:List<ToDoEntity>):Int{
        return repository.updateTodoList(list)
    }

    /**
     * Gives the in-progress count for one category; getAllCategory uses it for ids other than
     * "-1".
     */
    private fun getCountByCateGoryId(categoryId:String):Int{
        return taskDao.getCountByCateGoryId(categoryId)
    }
    /**
     * Gives the archived count for one category; getAllCategory uses it for ids other than "-1".
     */
    private fun getArchiveCountByCateGoryId(categoryId:String):Int{
        return taskDao.getArchiveCountByCateGoryId(categoryId)
    }
    /**
     * Gives the in-progress total that getAllCategory assigns to the "-1" category.
     */
    private fun getInProgressTaskCount():Int{
        return taskDao.getInProgressTaskCount()
    }
    private fun getInArchiveTaskCount():Int{
        return taskDao.getInArchiveTaskCount()
    }
    /**
     * Used only by getFocusByTaskId, in place of the goal-based completed-day counts.
     */
    private fun getFocusDay(taskId: String):Int{
        return taskDao.getFocusDay(taskId)
    }
    private fun getFocusWeekDay(taskId: String, startWeek: Long, endWeek: Long):Int{
        return taskDao.getFocusWeekDay(taskId, startWeek, endWeek)
    }
    private fun getFocusMonthOfDay(taskId: String, startMonth: Long, endMonth: Long):Int{
        return taskDao.getFocusMonthOfDay(taskId, startMonth, endMonth)
    }
}
