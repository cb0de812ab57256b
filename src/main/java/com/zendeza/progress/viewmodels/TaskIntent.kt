/*
 * Defines the closed set of requests a task screen can send, such as lookups by day, month, year,
 * id or category, edits to tasks, categories, colors, records and notes, and data-sync operations.
 * Each case carries only the values its handler needs. Because the interface is sealed, every
 * subtype is declared here, so a when over a TaskIntent can be exhaustive, and a new case must be
 * handled in each such when. Cases with parameters are data classes and compare by their fields;
 * cases with none are data objects.
 */
package com.zendeza.progress.viewmodels

import com.zendeza.base.mvi.IUIIntent
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity

/**
 * Nothing here checks the values, so empty ids, day strings or lists are passed on unchanged to
 * whatever consumes the intent.
 */
sealed interface TaskIntent : IUIIntent {
    /**
     * isProgress is a plain flag, so two requests are equal exactly when their flags match.
     */
    data class GetAllCategory(val isProgress: Boolean) : TaskIntent
    data class GetAllNoParentTask(val selectDay: String) : TaskIntent
    data class GetAllParentTask(val selectDay: String) : TaskIntent
    data class GetTaskListByParentId(val taskId: String, val selectDay: String) : TaskIntent
    /**
     * status is a raw Int and no range is enforced here. Two requests with the same status,
     * category and day compare equal.
     */
    data class GetSelectDateProgress(val status: Int, val categoryId: String, val selectDay: String) : TaskIntent

    data class GetArchiveTask(val selectDay: String, val categoryId: String) : TaskIntent // 获取归档数据
    /**
     * Adds page and limit to the unpaged fields above. Neither is bounded here, so zero or
     * negative values reach the handler as given.
     */
    data class GetArchiveTaskPage(val selectDay: String, val categoryId: String,val page:Int,val limit:Int) : TaskIntent // 获取归档数据
    data class GetWeekRecord(val selectDay: String, val taskId: String) : TaskIntent
    data class GetWeekDurationTime(val selectDay: String, val taskId: String) : TaskIntent
    data class DeleteColor(val colorEntity: ColorEntity) : TaskIntent
    data class InsertColor(val colorEntity: ColorEntity) : TaskIntent
    /**
     * Has the same three fields as ReduceAimRecord. reduceCount is a Float, so a fractional amount
     * such as 0.5 can be carried.
     */
    data class DeleteLastRecord(val taskId: String, val reduceCount: Float, val selectTime: String) : TaskIntent
    data class DeleteCategory(val categoryEntity: CategoryEntity) : TaskIntent
    data class InsertCategory(val categoryEntity: CategoryEntity) : TaskIntent
    data class ReduceAimRecord(val taskId: String, val reduceCount: Float, val selectTime: String) : TaskIntent
    data class DeleteTask(val taskId: String) : TaskIntent
    data class UpdateTask(val taskEntity: TaskEntity) : TaskIntent
    /**
     * Equality of the data class compares the list by content, so two requests with equal lists in
     * the same order are equal.
     */
    data class UpdateTaskList(val list: List<TaskEntity>) : TaskIntent
    data class UpdateTasksCateGory(val tasks: List<TaskEntity>) : TaskIntent
    data class UpdateTaskTop(val id: String, val dateTime: String) : TaskIntent
    data class UpdateCategory(val categoryEntity: CategoryEntity) : TaskIntent
    data class UpdateCategoryList(val list: List<CategoryEntity>) : TaskIntent
    data class CopyTask(val taskEntity: TaskEntity) : TaskIntent
    data class InsertTask(val taskEntity: TaskEntity) : TaskIntent
    data class GetAllTaskChildListByParentId(val taskId: String) : TaskIntent
    /**
     * Fields run status, selectDay, taskId, the same order as GetTaskAnalysis and
     * GetFocusByTaskId. GetTaskListByParentIdAndStatus puts taskId first. selectDay and taskId are
     * both Strings, so passing them in the wrong order still compiles; named arguments avoid this.
     */
    data class GetTaskCountAndRecordList(val status: Int, val selectDay: String, val taskId: String) : TaskIntent
    data class GetTaskAnalysis(val status: Int, val selectDay: String, val taskId: String) : TaskIntent
    data class GetProgressNoStatusByTaskId(val selectDay: String, val taskId: String) : TaskIntent
    data class GetAllRecordList(val taskId: String) : TaskIntent
    data class GetTaskListByParentIdAndStatus(val taskId: String, val status: Int, val selectDay: String) : TaskIntent
    data class GetAllSelectDateProgress(val status: Int, val selectDay: String, val isShowCustom: Boolean) : TaskIntent
    /**
     * select is a String, not a Boolean, so its allowed values are whatever the handler accepts.
     */
    data class UpdateFocusSelect(val select: String, val taskId: String) : TaskIntent
    data class InsertRecord(val recordEntity: RecordEntity) : TaskIntent
    data class GetRecordList(val taskId: String) : TaskIntent
    data class DeleteRecord(val recordEntity: RecordEntity) : TaskIntent
    data class InsertRecordNote(val recordNotesEntity: RecordNotesEntity) : TaskIntent
    data class UpdateRecordNote(val recordNotesEntity: RecordNotesEntity) : TaskIntent
    data class DeleteRecordNote(val recordNotesEntity: RecordNotesEntity) : TaskIntent
    data class GetRecordNoteList(val taskId: String) : TaskIntent
    data class GetTaskInfoById(val taskId: String) : TaskIntent
    /**
     * Carries whole TaskEntity objects rather than ids, unlike DeleteTask, which takes a single
     * taskId.
     */
    data class DeleteMultipleTask(val data: List<TaskEntity>) : TaskIntent
    /**
     * A data object has no fields, so each dispatch uses the same instance, and its toString
     * prints only the name.
     */
    data object RepairCloudSyncStatusLocal : TaskIntent


    data class GetEveryMonthDurationTimeList(val taskId: String, val time: String) : TaskIntent
    data class GetYearDurationTimeList(val taskId: String, val time: String) : TaskIntent
    data class GetDayDurationTimeList(val taskId: String, val time: String) : TaskIntent
    data class GetRecordNoteListByTime(val taskId: String, val selectDay: String) : TaskIntent


    data class GetAllAim(val selectDay: String) : TaskIntent
    data class GetAllRecordListByBetweenTime(val taskId: String, val year: String): TaskIntent
    data class GetSelectDayAllAim(val selectDay: String): TaskIntent
    data class GetSelectDayAllProgress(val selectDay: String): TaskIntent
    data class GetSelectDayAllFocus(val selectDay: String): TaskIntent
    data class GetSelectDayAllCount(val selectDay: String): TaskIntent
    data class Search(val searchWord: String, val selectDay: String): TaskIntent
    data class SearchArchive(val searchWord: String, val selectDay: String): TaskIntent
    data class GetCateGoryById(val categoryId: String): TaskIntent

    data object GetRemoteColor : TaskIntent
    data object SyncAllData : TaskIntent
    data object RepairCloudSyncData : TaskIntent
    /**
     * isForce defaults to false, so FixData() and FixData(false) are equal requests.
     */
    data class FixData(val isForce: Boolean = false) : TaskIntent
    data object RebaselineWithCloud : TaskIntent
    data class GetSelectMonthAllAim(val yearMonth: String): TaskIntent

    data class GetSelectMonthAllCount(val monthYear: String): TaskIntent

    data class GetSelectWeekTotalFocusCount(val selectDay: String): TaskIntent
    data class GetMonthTotalFocusCount(val selectMonth: String): TaskIntent
    /**
     * Same fields as GetTotalFocusCountById, in the same order. The two stay distinct cases
     * because they are separate types.
     */
    data class GetSelectWeekTotalFocusCountById(val taskId: String, val selectDay: String): TaskIntent
    data class GetMonthTotalFocusCountById(val taskId: String, val selectMonth: String): TaskIntent
    data class GetYearTotalFocusCount(val year: String): TaskIntent
    /**
     * Carries only a taskId, unlike GetTotalFocusCountById below, which also takes a selectDay.
     */
    data class GetTotalFocusCountByTaskId(val taskId: String): TaskIntent

    data class GetSelectMonthAllProgress(val yearMonth: String): TaskIntent

    data class GetSelectMonthAllFocus(val yearMonth: String): TaskIntent

    data class GetSelectYearAllAim(val year: String): TaskIntent

    data class GetSelectYearAllProgress(val year: String): TaskIntent

    data class GetSelectYearAllFocus(val year: String): TaskIntent

    data class GetSelectYearAllCount(val year: String): TaskIntent

    /**
     * Although its fields match GetSelectWeekTotalFocusCountById, a handler's when tells the two
     * apart by type.
     */
    data class GetTotalFocusCountById(val taskId: String, val selectDay: String) : TaskIntent

    data class GetTotalFocusCount(val selectDay: String) : TaskIntent
    /**
     * Field order matches GetTaskCountAndRecordList, so a call written for one can be copied to
     * the other with the same arguments in the same positions.
     */
    data class GetFocusByTaskId(val status: Int, val selectDay: String, val taskId: String) : TaskIntent


}
