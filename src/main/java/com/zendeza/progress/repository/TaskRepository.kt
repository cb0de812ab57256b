package com.zendeza.progress.repository

import androidx.lifecycle.MutableLiveData
import com.zendeza.progress.base.ApiRepository
import com.zendeza.progress.bean.JoinGroupBean
import com.zendeza.progress.bean.UpdateBean
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.DurationDayTimeEntity
import com.zendeza.progress.db.entity.DurationMonthTimeEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskDetailEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.db.entity.TodoListEntity
import com.zendeza.progress.network.State
import java.util.HashMap

class TaskRepository(var loadState: MutableLiveData<State>) :
    ApiRepository() {
    //插入项目
    suspend fun insertTask(taskEntity: TaskEntity): Long? = DataBaseHelper.insertTask(taskEntity)

    //删除多个项目
    suspend fun deleteMultipleTask(map: HashMap<String, Boolean>): Int =
        DataBaseHelper.deleteMultipleTask(map)

    //输入结束之后查询
    suspend fun search(
        searchWord: String,
        selectDay: Long,
        startWeek: Long,
        endWeek: Long,
        startMonth: Long,
        endMonth: Long
    ): List<TaskEntity> =
        DataBaseHelper.search(
            searchWord,
            selectDay,
            startWeek,
            endWeek,
            startMonth,
            endMonth
        )

    //归档项目
    suspend fun archiveTask(status: Int, taskId: String): Int =
        DataBaseHelper.archiveTask(status, taskId)

    //恢复项目
    suspend fun recoveryTask(currentStatus: Int, taskId: String): Int =
        DataBaseHelper.recoveryTask(currentStatus, taskId)

    //修改某一天的累加记录
    suspend fun reduceAimRecord(taskId: String, reduceCount: Float, selectTime: Long): Int =
        DataBaseHelper.reduceAimRecord(taskId, reduceCount, selectTime)

    //查询父项目下的子项目
    fun getTaskListByParentId(taskId: String, selectDay: Long): List<TaskEntity> =
        DataBaseHelper.getTaskListByParentId(taskId, selectDay)


    //删除累加记录的最后一次
    suspend fun deleteLastRecord(taskId: String, reduceCount: Float, selectTime: Long): Int =
        DataBaseHelper.deleteLastRecord(taskId, reduceCount, selectTime)

    //删除一个项目
    suspend fun deleteTask(taskId: String): Int =
        DataBaseHelper.deleteTask(taskId)


    //查询所有项目
    fun getAllProgress():List<TaskEntity> =DataBaseHelper.getAllProgress()


    //选中日期的数据
    fun getSelectDayAllProgress(selectDay: Long): List<TaskEntity> =
        DataBaseHelper.getSelectDayAllProgress(selectDay)

    /**
     * Like getSelectDayAllProgress, this takes only the selected day and passes no status,
     * category or week and month bounds. It is not suspend, so the list is built before the call
     * returns, on the calling thread.
     */
    fun getSelectDayAllCount(selectDay: Long): List<TaskEntity> =
        DataBaseHelper.getSelectDayAllCount(selectDay)

    /**
     * Same shape as getSelectDayAllCount but routed to DataBaseHelper.getSelectDayAllFocus; this
     * layer neither filters nor sorts the returned list.
     */
    fun getSelectDayAllFocus(selectDay: Long): List<TaskEntity> =
        DataBaseHelper.getSelectDayAllFocus(selectDay)


    /**
     * Synchronous like the two methods above; any selection of aim tasks for the day happens
     * inside DataBaseHelper.getSelectDayAllAim.
     */
    fun getSelectDayAllAim(selectDay: Long): List<TaskEntity> =
        DataBaseHelper.getSelectDayAllAim(selectDay)
    //选中日期的项目
    suspend fun getSelectDateProgress(
        status: Int,
        categoryId: Int,
        selectDay: Long,
        startWeek: Long,
        endWeek: Long,
        startMonth: Long,
        endMonth: Long
    ): List<TaskEntity> =
        DataBaseHelper.getSelectDateProgress(
            status,
            categoryId,
            selectDay,
            startWeek,
            endWeek,
            startMonth,
            endMonth
        )

    //选中日期的所有项目
    suspend fun getAllSelectDateProgress(
        status: Int,
        selectDay: Long,
        startWeek: Long,
        endWeek: Long,
        startMonth: Long,
        endMonth: Long,
        isShowCustom: Boolean
    ): List<TaskEntity> =
        DataBaseHelper.getAllSelectDateProgress(
            status,
            selectDay,
            startWeek,
            endWeek,
            startMonth,
            endMonth,
            isShowCustom
        )


    /**
     * A separate DataBaseHelper query from getSelectDayAllAim, although both take only selectDay.
     * Both are non-suspend, so calling either from the main thread does the work there.
     */
    fun getAllAim(selectDay: Long): List<TaskEntity> = DataBaseHelper.getAllAim(selectDay)

    //更新多个项目的父id
    suspend fun updateParentId(parentId: String, ids: List<String>): Int =
        DataBaseHelper.updateParentId(parentId, ids)

    //更新单个
    suspend fun updateProgress(taskEntity: TaskEntity): Int =
        DataBaseHelper.updateProgress(taskEntity)

    //查询所有回顾界面的项目
    suspend fun getArchiveTask(
        selectDay: Long,
        startWeek: Long,
        endWeek: Long,
        startMonth: Long,
        endMonth: Long,
        categoryId: Int
    ): List<TaskEntity> =
        DataBaseHelper.getArchiveTask(
            selectDay,
            startWeek,
            endWeek,
            startMonth,
            endMonth,
            categoryId
        )


    //查询所有存在的分类
    suspend fun getAllCategory(isProgress: Boolean): MutableList<CategoryEntity> =
        DataBaseHelper.getAllCategory(isProgress)


    //获取所有的打卡记录
    suspend fun getAllRecordList(taskId: String): MutableList<RecordEntity> =
        DataBaseHelper.getAllRecordList(taskId)


    //获取打卡记录
    suspend fun getRecordList(taskId: String): MutableList<RecordEntity> =
        DataBaseHelper.getRecordList(taskId)


    //查询一周内的记录
    suspend fun getWeekRecord(taskId: String, startWeek: Long, endWeek: Long): MutableList<RecordEntity> =
        DataBaseHelper.getWeekRecord(taskId, startWeek, endWeek)



    //保存记录
    suspend fun insertRecord(recordEntity: RecordEntity): Long =
        DataBaseHelper.insertRecord(recordEntity)

    //删除记录
    suspend fun deleteRecord(recordEntity: RecordEntity): Int =
        DataBaseHelper.deleteRecord(recordEntity)


    //查询时间段内的时长
    suspend fun getSelectDurationTime(taskId: String, startDay: Long, endDay: Long): MutableList<DurationDayTimeEntity> =
        DataBaseHelper.getSelectDurationTime(taskId, startDay, endDay)

    //查看一年内的时间
    suspend fun getYearDurationTimeList(taskId: String, year: String): MutableList<DurationDayTimeEntity> =
        DataBaseHelper.getYearDurationTimeList(taskId, year)

    //查看每月的时间
    suspend fun getEveryMonthDurationTimeList(
        taskId: String,
        time: String
    ): MutableList<DurationMonthTimeEntity> =
        DataBaseHelper.getEveryMonthDurationTimeList(taskId, time)

    //查看一个月内每天的时间
    suspend fun getDayDurationTimeList(taskId: String, yearMonth: String): MutableList<DurationDayTimeEntity> =
        DataBaseHelper.getDayDurationTimeList(taskId, yearMonth)



    //获取每周的完成率
    fun getWeekOfDayCompleted(
        taskId: String,
        startWeek: Long,
        endWeek: Long,
        dailyGoalTotal: Float
    ): Int = DataBaseHelper.getWeekOfDayCompleted(taskId, startWeek, endWeek, dailyGoalTotal)

    //获取每个月的完成率
    fun getMonthOfDayCompleted(
        taskId: String,
        startMonth: Long,
        endMonth: Long,
        dailyGoalTotal: Float
    ): Int =
        DataBaseHelper.getMonthOfDayCompleted(taskId, startMonth, endMonth, dailyGoalTotal)

    //查询一天的完成率
    fun getDayCompleted(taskId: String, dailyGoalTotal: Float): Int =
        DataBaseHelper.getDayCompleted(taskId, dailyGoalTotal)

    /**
     * Suspends on apiService.checkUpdate and returns its result directly. There is no try/catch
     * here, so a failed request surfaces as an exception in the caller.
     */
    suspend fun checkUpdate(): UpdateBean = apiService.checkUpdate()

    //查询项目详情
    suspend fun getProgressByTaskId(
        status: Int,
        selectDay: Long,
        startWeek: Long,
        endWeek: Long,
        startMonth: Long,
        endMonth: Long,
        taskId: String
    ): TaskEntity =
        DataBaseHelper.getProgressByTaskId(
            status,
            selectDay,
            startWeek,
            endWeek,
            startMonth,
            endMonth,
            taskId
        )

    //查询页面详情
    suspend fun getFocusByTaskId(
        status: Int,
        selectDay: Long,
        startWeek: Long,
        endWeek: Long,
        startMonth: Long,
        endMonth: Long,
        taskId: String
    ): TaskEntity =
        DataBaseHelper.getFocusByTaskId(
            status,
            selectDay,
            startWeek,
            endWeek,
            startMonth,
            endMonth,
            taskId
        )

    //查询计数页面详情
    suspend fun getTaskCountAndRecordList(
        status: Int,
        selectDay: Long,
        startWeek: Long,
        endWeek: Long,
        startMonth: Long,
        endMonth: Long,
        taskId: String
    ): TaskDetailEntity =
        DataBaseHelper.getTaskCountAndRecordList(
            status,
            selectDay,
            startWeek,
            endWeek,
            startMonth,
            endMonth,
            taskId
        )

    //获取项目的详情
    suspend fun getTaskInfoById(taskId: String): TaskEntity = DataBaseHelper.getTaskInfoById(taskId)

    //获取项目的更多笔记
    suspend fun getRecordNoteList(taskId: String): MutableList<RecordNotesEntity> =
        DataBaseHelper.getRecordNoteList(taskId)


    //获取选中日期的项目笔记
    suspend fun getRecordNoteListByTime(taskId: String, selectDay: Long): MutableList<RecordNotesEntity> =
        DataBaseHelper.getRecordNoteListByTime(taskId, selectDay)


    //更新项目的笔记
    suspend fun updateRecordNote(recordNotesEntity: RecordNotesEntity): Int =
        DataBaseHelper.updateRecordNote(recordNotesEntity)

    //保存项目的笔记
    suspend fun insertRecordNote(recordNotesEntity: RecordNotesEntity): Long =
        DataBaseHelper.insertRecordNote(recordNotesEntity)

    //删除项目的笔记
    suspend fun deleteRecordNote(recordNotesEntity: RecordNotesEntity): Int =
        DataBaseHelper.deleteRecordNote(recordNotesEntity)

    //删除重复字段
    suspend fun deleteDuplicateFields(): Boolean = DataBaseHelper.deleteDuplicateFields()

    //更新任务超支
    suspend fun updateExceeding(taskId: String, exceeding: Int): Int =
        DataBaseHelper.updateExceeding(taskId, exceeding)

    //修改分类部分
    suspend fun updateCategoryList(list: MutableList<CategoryEntity>): Int =
        DataBaseHelper.updateCategoryList(list)

    //更新分类
    suspend fun updateCategory(categoryEntity: CategoryEntity): Int =
        DataBaseHelper.updateCategory(categoryEntity)

    //删除分类
    suspend fun deleteCategory(categoryEntity: CategoryEntity): Int =
        DataBaseHelper.deleteCategory(categoryEntity)

    /**
     * Fetches a JoinGroupBean from apiService in one suspending call and returns it unchanged;
     * errors are not caught at this layer.
     */
    suspend fun getJoinQQ(): JoinGroupBean = apiService.getJoinQQ()

    //更改计划卡片的分类
    suspend fun updateTaskCateGory(categoryId: Int, map: HashMap<String, Boolean>): Int =
        DataBaseHelper.updateTaskCateGory(categoryId, map)


    /**
     * Forwards the whole HashMap of string fields to apiService.register without adding or
     * checking entries, and returns the raw String reply for the caller to interpret.
     */
    suspend fun register(hashMap: HashMap<String, String>): String =
        apiService.register(hashMap)

    /**
     * Passes the email string through untouched, with no format check here, and returns the String
     * reply as is.
     */
    suspend fun sendEmailCode(email: String): String = apiService.sendEmailCode(email)


    /**
     * Returns the Long that DataBaseHelper produces for the new category; unlike insertTask's
     * Long?, this type is non-null.
     */
    suspend fun insertCategory(categoryEntity: CategoryEntity): Long =
        DataBaseHelper.insertCategory(categoryEntity)

    /**
     * Batch update: the whole list goes to DataBaseHelper in one call and a single Int comes back,
     * not one per TaskEntity.
     */
    suspend fun updateProgressList(list: MutableList<TaskEntity>): Int =
        DataBaseHelper.updateProgressList(list)

    /**
     * Declared non-null, so callers need no null check on the result type; what an unknown
     * categoryId yields is decided inside DataBaseHelper.
     */
    suspend fun getCateGoryById(categoryId: Int): CategoryEntity =
        DataBaseHelper.getCateGoryById(categoryId)


    //修改焦点关联的项目
    fun updateFocusSelect(select: String, taskId: String): Int =
        DataBaseHelper.updateFocusSelect(select, taskId)


    //查询所有未完成的待办
     suspend fun getAllProgressTodo(): MutableList<ToDoEntity> =
        DataBaseHelper.queryAllProgressTodo()

    //查询选中日期的待办
     suspend fun getSelectDateTodo(selectDate: String): TodoListEntity? =
        DataBaseHelper.getSelectDateTodo(selectDate)

    //查询选中待办的子待办
    suspend fun getTodoChild(parentId: Int): List<ToDoEntity> =
        DataBaseHelper.getTodoChild(parentId)

    //选择待办之后修改完成
    suspend fun checkTodo(toDoEntity: ToDoEntity): Int = DataBaseHelper.checkTodo(toDoEntity)
    //选择待办之后修改完成
    suspend fun checkChildTodo(toDoEntity: ToDoEntity): Int = DataBaseHelper.checkChildTodo(toDoEntity)

    //插入待办
    suspend fun insertTodo(toDoEntity: ToDoEntity):Long=DataBaseHelper.insertTodo(toDoEntity)

    //更新待办
    suspend fun updateTodo(toDoEntity: ToDoEntity):Int=DataBaseHelper.updateTodo(toDoEntity)

    //通过ToDoId查询待办
    suspend fun queryTodoDetailById(todoId: Int):ToDoEntity=DataBaseHelper.queryTodoDetailById(todoId)

    //删除待办
    suspend fun deleteTodo(toDoEntity: ToDoEntity):Int =DataBaseHelper.deleteTodo(toDoEntity)

}
