/*
 * Defines the closed set of results that task-related view-model work can publish as MVI state.
 * Each variant carries only the payload of one operation: a Long, an Int, a Boolean, a Double, one
 * entity, or a list of entities. Because the interface is sealed, a consumer's `when` over
 * TaskState can be exhaustive, and adding a variant makes such expressions incomplete until they
 * handle it. Each variant also implements IState, which ties it to the shared MVI base. Data-class
 * variants compare by payload, so two emissions with equal values are equal.
 */
package com.zendeza.progress.viewmodels

import com.zendeza.base.mvi.IState
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.DailyCount
import com.zendeza.progress.db.entity.DurationDayTimeEntity
import com.zendeza.progress.db.entity.DurationMonthTimeEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskDetailEntity
import com.zendeza.progress.db.entity.TaskEntity

/**
 * Being sealed, TaskState can only be implemented in this module and package, which is what lets
 * the compiler check `when` branches over it for completeness.
 */
sealed interface TaskState : IState {
    /**
     * The Insert variants here and below carry a Long, while the update, delete and count-style
     * results carry an Int, so a consumer reading `result` must expect the type of the specific
     * variant.
     */
    data class InsertColorResult(val result: Long) : TaskState
    data class GetColorsResult(val colors: List<ColorEntity>) : TaskState
    data class DeleteColorResult(val result: Int) : TaskState
    data class GetColorListResult(val result: Int) : TaskState
    data class InsertRecordResult(val result: Long) : TaskState
    data class DeleteRecordResult(val result: Int) : TaskState
    data class DeleteLastRecordResult(val result: Int) : TaskState
    data class UpdateRecordNoteResult(val result: Int) : TaskState

    /**
     * The category operations follow the same shape as the color and record ones above: Long for
     * insert, Int for update, delete and list results.
     */
    data class InsertCategoryResult(val result: Long) : TaskState
    data class UpdateCategoryResult(val result: Int) : TaskState
    data class DeleteCategoryResult(val result: Int) : TaskState
    data class GetCategoryListResult(val result: Int) : TaskState

    data class InsertRecordNoteResult(val result: Long) : TaskState
    data class DeleteRecordNoteResult(val result: Int) : TaskState
    data class GetRecordNoteListResult(val result: Int) : TaskState

    data class TaskInsertState(val result: Long) : TaskState //插入任务
    /**
     * A data object has one instance and no payload, so it acts as a plain signal and every
     * emission of it is equal to every other.
     */
    data object GetRemoteColorState : TaskState
    data class UpdateTaskListResult(val result: Int) : TaskState
    data class GetTodoListResult(val result: Int) : TaskState
    data class GetTaskListResult(val result: Int) : TaskState
    data class GetTaskRecordListResult(val result: Int) : TaskState
    data class DeleteMultipleTaskResult(val result: Int) : TaskState
    /**
     * These list-bearing variants hand the consumer the queried rows directly rather than a count,
     * so an empty list, not a zero, is how "nothing found" arrives.
     */
    data class GetTaskListByParentIdAndStatusResult(val tasks: List<TaskEntity>) : TaskState
    data class GetTaskListByParentIdInProgressResult(val tasks: List<TaskEntity>) : TaskState
    data class GetProgressNoStatusByTaskIdResult(val task: TaskEntity) : TaskState
    data class GetRecordListResult(val records: List<RecordEntity>) : TaskState
    data class GetRecordNoteByTaskIdResult(val notes: List<RecordNotesEntity>) : TaskState
    data class GetTaskCountAndRecordListResult(val taskDetail: TaskDetailEntity) : TaskState
    data class GetTaskInfoByIdResult(val task: TaskEntity) : TaskState
    data class GetAllRecordListByBetweenTimeResult(val dailyCounts: List<DailyCount>) : TaskState
    data class GetAllRecordListResult(val records: List<RecordEntity>) : TaskState
    data class SearchResult(val tasks: List<TaskEntity>) : TaskState
    data class GetDeleteTaskResult(val result: Int) : TaskState
    data class GetArchiveTaskState(val tasks: List<TaskEntity>) : TaskState
    /**
     * This is the only variant that carries a page number alongside its list, letting a consumer
     * tell which page a list belongs to without tracking it separately.
     */
    data class GetArchiveTaskPageResult(val tasks: List<TaskEntity>, val page: Int) : TaskState
    data class SearchArchiveResult(val tasks: List<TaskEntity>) : TaskState
    data class UpdateTaskResult(val result: Int) : TaskState
    data class GetCateGoryByIdResult(val category: CategoryEntity) : TaskState
    data class UpdateTaskCateGoryResult(val result: Int) : TaskState
    data class SelectDateProgressState(val tasks: List<TaskEntity>) : TaskState
    data class CategoryChangeState(val result: Int) : TaskState
    data class TaskTopResult(val result: Int) : TaskState
    data class GetAllCategoryListResult(val categories: List<CategoryEntity>) : TaskState
    data class GetAllNoParentTaskResult(val tasks: List<TaskEntity>) : TaskState
    data class GetAllParentTaskResult(val tasks: List<TaskEntity>) : TaskState
    data class GetAllAimResult(val tasks: List<TaskEntity>) : TaskState
    /**
     * The day, month and year groups each have Aim, Progress, Count and Focus variants, all with a
     * List<TaskEntity> payload, so only the variant type tells a consumer which query produced the
     * list.
     */
    data class GetSelectDayAllAimResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectDayAllProgressResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectDayAllCountResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectDayAllFocusResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectMonthAllAimResult(val tasks: List<TaskEntity>) : TaskState

    data class GetSelectMonthAllProgressResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectMonthAllCountResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectMonthAllFocusResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectYearAllAimResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectYearAllProgressResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectYearAllCountResult(val tasks: List<TaskEntity>) : TaskState
    data class GetSelectYearAllFocusResult(val tasks: List<TaskEntity>) : TaskState
    data class ReduceAimRecordResult(val result: Int) : TaskState
    /**
     * `progress` is a Double with no range enforced here; any bounds come from whoever emits it.
     */
    data class SyncAllDataProgressState(val progress: Double) : TaskState
    data class BatchCategoryListResult(val result: Int) : TaskState
    data class BatchTaskListResult(val result: Int) : TaskState
    data class BatchTaskRecordListResult(val result: Int) : TaskState
    data class BatchTodoListResult(val result: Int) : TaskState
    data class BatchColorListResult(val result: Int) : TaskState
    data class BatchRecordNotesListResult(val result: Int) : TaskState
    /**
     * Focus-count variants use Long, unlike the Int results above, so counts are not limited to
     * the Int range.
     */
    data class GetTotalFocusCountResult(val count: Long) : TaskState
    data class GetFocusTaskEntityResult(val task: TaskEntity) : TaskState
    data class UpdateFocusSelectResult(val result: Int) : TaskState
    data class GetTotalFocusCountByTaskIdResult(val count: Long) : TaskState
    /**
     * This variant reports a plain success flag rather than an affected-row number.
     */
    data class DeleteDuplicateFieldsResult(val success: Boolean) : TaskState
    data class GetTaskAnalysisResult(val taskDetail: TaskDetailEntity) : TaskState
    data class GetWeekDurationDayTimeListResult(val durationTimes: List<DurationDayTimeEntity>) : TaskState
    /**
     * The month variant is the only one here that carries DurationMonthTimeEntity; the week, year
     * and day variants carry DurationDayTimeEntity.
     */
    data class GetEveryMonthDurationTimeListResult(val durationTimes: List<DurationMonthTimeEntity>) : TaskState
    data class GetYearDurationTimeListResult(val durationTimes: List<DurationDayTimeEntity>) : TaskState
    data class GetDayDurationTimeListResult(val durationTimes: List<DurationDayTimeEntity>) : TaskState
    data class GetWeekTotalFocusCountResult(val count: Long) : TaskState
    data class GetWeekRecordListResult(val records: List<RecordEntity>) : TaskState
    data class GetMonthTotalFocusCountResult(val count: Long) : TaskState
    data class GetMonthTotalFocusCountByIdResult(val count: Long) : TaskState
    data class GetYearTotalFocusCountResult(val count: Long) : TaskState
    data class GetTotalFocusCountByIdResult(val count: Long) : TaskState
    data class GetWeekTotalFocusCountByIdResult(val count: Long) : TaskState

    /**
     * A payload-free completion signal; being a data object, repeated emissions of it are
     * indistinguishable.
     */
    data object LocalSyncStatusRepairCompletedState : TaskState
}
