/*
 * Turns each TaskIntent into a database or repository call and publishes the outcome as a
 * TaskState. Most branches of onDispatchIntent run a private helper on Dispatchers.IO and then
 * wrap that helper's return value in one state type. The helpers cast the intent to its concrete
 * subtype. The date-scoped helpers then derive day, week and month bounds from selectDay with the
 * date utilities and pass them to DataBaseHelper. The sync branches call DataRepository directly
 * and publish several progress states, and FixData runs a repair pass gated by UserSp.updateCode.
 */
package com.zendeza.progress.viewmodels

import com.blankj.utilcode.util.LogUtils
import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.base.util.appContext
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.ColorEntity
import com.zendeza.progress.db.entity.DailyCount
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskDetailEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.COLOR_STRING
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp
import com.zendeza.progress.utilities.string2MillisLocal
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Turns each TaskIntent into at most one published TaskState. The repository work runs on
 * Dispatchers.IO, and setState is called only after that work returns, on the context that
 * onDispatchIntent was called in; the sync branches publish their progress from Dispatchers.IO.
 */
class TaskViewModel : MVIViewModel<TaskIntent, TaskState>() {

    /**
     * Each branch suspends until its IO work returns, so one call publishes at most one result
     * state. SyncAllData and the rebaseline branches are the exception, since they publish a
     * series of progress states. Intents with no branch fall into the empty else and publish
     * nothing, and so does FixData.
     */
    override suspend fun onDispatchIntent(intent: TaskIntent) {
        when (intent) {
            is TaskIntent.InsertTask -> {
                val res = withContext(Dispatchers.IO) {
                    insertTask(intent)
                }
                setState(TaskState.TaskInsertState(res))
            }

            is TaskIntent.CopyTask -> {
                val res = withContext(Dispatchers.IO) {
                    copyTask(intent)

                }

                // A copy publishes the same TaskInsertState type as a plain insert, carrying the
                // id returned for the new top-level copy, so a consumer sees no difference between
                // the two.
                setState(TaskState.TaskInsertState(res))
            }

            is TaskIntent.GetSelectDateProgress -> {
                val res = withContext(Dispatchers.IO) {
                    getSelectDateProgress(intent)
                }
                // GetSelectDateProgress and GetAllSelectDateProgress both publish
                // SelectDateProgressState, so the state does not tell a consumer which query
                // produced the list.
                setState(TaskState.SelectDateProgressState(res))
            }

            is TaskIntent.GetAllSelectDateProgress -> {
                val res = withContext(Dispatchers.IO) {
                    getAllSelectDateProgress(intent)
                }
                setState(TaskState.SelectDateProgressState(res))
            }

            is TaskIntent.Search -> {
                val res = withContext(Dispatchers.IO) {
                    search(intent)
                }
                setState(TaskState.SearchResult(res))
            }

            is TaskIntent.SearchArchive -> {
                val res = withContext(Dispatchers.IO) {
                    searchArchive(intent)
                }
                setState(TaskState.SearchArchiveResult(res))
            }

            is TaskIntent.GetTaskInfoById -> {
                val res = withContext(Dispatchers.IO) {
                    getTaskInfoById(intent)
                }
                setState(TaskState.GetTaskInfoByIdResult(res))
            }

            is TaskIntent.DeleteTask -> {
                val res = withContext(Dispatchers.IO) {
                    deleteTask(intent)
                }

                setState(TaskState.GetDeleteTaskResult(res))
            }

            is TaskIntent.GetTaskCountAndRecordList -> {
                val res = withContext(Dispatchers.IO) {
                    getTaskCountAndRecordList(intent)
                }
                setState(TaskState.GetTaskCountAndRecordListResult(res))
            }


            is TaskIntent.GetTaskAnalysis -> {
                val res = withContext(Dispatchers.IO) {
                    getTaskAnalysis(intent)
                }
                // GetTaskAnalysis runs the same DataBaseHelper query as GetTaskCountAndRecordList
                // and differs only in the state type it publishes, so two screens can listen
                // without taking each other's results.
                setState(TaskState.GetTaskAnalysisResult(res))
            }

            is TaskIntent.GetFocusByTaskId -> {
                val res = withContext(Dispatchers.IO) {
                    getFocusByTaskId(intent)
                }
                setState(TaskState.GetFocusTaskEntityResult(res))
            }

            is TaskIntent.GetProgressNoStatusByTaskId -> {
                val res = withContext(Dispatchers.IO) {
                    getProgressNoStatusByTaskId(intent)
                }
                setState(TaskState.GetProgressNoStatusByTaskIdResult(res))
            }

            is TaskIntent.GetArchiveTask -> {
                val res = withContext(Dispatchers.IO) {
                    getArchiveTask(intent)
                }
                setState(TaskState.GetArchiveTaskState(res))
            }

            is TaskIntent.GetArchiveTaskPage -> {
                val res = withContext(Dispatchers.IO) {
                    getArchiveTaskPage(intent)
                }
                // The requested page number is echoed into the state next to the rows, so a
                // consumer can tell which page a result belongs to.
                setState(TaskState.GetArchiveTaskPageResult(res, intent.page))
            }

            is TaskIntent.UpdateTask -> {
                val res = withContext(Dispatchers.IO) {
                    updateTask(intent)
                }

                setState(TaskState.UpdateTaskResult(res))
            }

            is TaskIntent.UpdateTaskList -> {
                val res = withContext(Dispatchers.IO) {
                    updateTaskList(intent)
                }

                setState(TaskState.UpdateTaskListResult(res))
            }

            is TaskIntent.UpdateTasksCateGory -> {
                val res = withContext(Dispatchers.IO) {
                    updateTasksCateGory(intent)
                }

                // Moving tasks to another category goes through the same list update as
                // UpdateTaskList, so the category change must already be set on each entity in
                // intent.tasks.
                setState(TaskState.UpdateTaskCateGoryResult(res))
            }

            is TaskIntent.DeleteMultipleTask -> {
                val res = withContext(Dispatchers.IO) {
                    deleteMultipleTask(intent)
                }

                setState(TaskState.DeleteMultipleTaskResult(res))
            }

            is TaskIntent.UpdateFocusSelect -> {
                val res = withContext(Dispatchers.IO) {
                    updateFocusSelect(intent)
                }
                setState(TaskState.UpdateFocusSelectResult(res))
            }

            is TaskIntent.GetTaskListByParentId -> {
                val res = withContext(Dispatchers.IO) {
                    getTaskListByParentId(intent)
                }
                setState(TaskState.GetTaskListByParentIdInProgressResult(res))
            }

            is TaskIntent.GetTaskListByParentIdAndStatus -> {
                val res = withContext(Dispatchers.IO) {
                    getTaskListByParentIdAndStatus(intent)
                }
                setState(TaskState.GetTaskListByParentIdAndStatusResult(res))
            }

            is TaskIntent.GetAllTaskChildListByParentId -> {
                val res = withContext(Dispatchers.IO) {
                    getAllTaskChildListByParentId(intent)
                }
                // The full child list of a parent is published under GetSelectDayAllFocusResult,
                // not a state named after the query.
                setState(TaskState.GetSelectDayAllFocusResult(res))
            }

            is TaskIntent.GetAllNoParentTask -> {
                val res = withContext(Dispatchers.IO) {
                    getAllNoParentTask(intent)
                }
                setState(TaskState.GetAllNoParentTaskResult(res))
            }

            is TaskIntent.GetAllParentTask -> {
                val res = withContext(Dispatchers.IO) {
                    getAllParentTask(intent)
                }
                setState(TaskState.GetAllParentTaskResult(res))
            }

            is TaskIntent.UpdateTaskTop -> {
                val res = withContext(Dispatchers.IO) {
                    updateTaskTop(intent)
                }
                setState(TaskState.TaskTopResult(res))
            }

/**-------         任务记录相关    ------------*/

            is TaskIntent.InsertRecord -> {
                val res = withContext(Dispatchers.IO) {
                    insertRecord(intent)
                }
                setState(TaskState.InsertRecordResult(res))
            }

            is TaskIntent.GetRecordList -> {
                val res = withContext(Dispatchers.IO) {
                    getRecordList(intent)
                }
                setState(TaskState.GetRecordListResult(res))
            }

            is TaskIntent.GetAllRecordList -> {
                val res = withContext(Dispatchers.IO) {
                    getAllRecordList(intent)
                }
                setState(TaskState.GetAllRecordListResult(res))
            }

            is TaskIntent.GetAllRecordListByBetweenTime -> {
                val res = withContext(Dispatchers.IO) {
                    getAllRecordListByBetweenTime(intent)
                }
                setState(TaskState.GetAllRecordListByBetweenTimeResult(res))
            }

            /**
             * 获取一周任务的记录数据
             */
            is TaskIntent.GetWeekRecord -> {
                val res = withContext(Dispatchers.IO) {
                    getWeekRecord(intent)
                }
                setState(TaskState.GetWeekRecordListResult(res))

            }

            is TaskIntent.DeleteLastRecord -> {
                val res = withContext(Dispatchers.IO) {
                    deleteLastRecord(intent)
                }
                setState(TaskState.DeleteLastRecordResult(res))
            }

            is TaskIntent.DeleteRecord -> {
                val res = withContext(Dispatchers.IO) {
                    deleteRecord(intent)
                }
                setState(TaskState.DeleteRecordResult(res))
            }

            is TaskIntent.ReduceAimRecord -> {
                val res = withContext(Dispatchers.IO) {
                    reduceAimRecord(intent)
                }
                setState(TaskState.ReduceAimRecordResult(res))
            }

            is TaskIntent.GetWeekDurationTime -> {
                val res = withContext(Dispatchers.IO) {
                    getWeekDurationTime(intent)
                }
                setState(TaskState.GetWeekDurationDayTimeListResult(res))
            }

            is TaskIntent.GetEveryMonthDurationTimeList -> {
                val res = withContext(Dispatchers.IO) {
                    getEveryMonthDurationTimeList(intent)
                }
                setState(TaskState.GetEveryMonthDurationTimeListResult(res))
            }

            is TaskIntent.GetDayDurationTimeList -> {
                val res = withContext(Dispatchers.IO) {
                    getDayDurationTimeList(intent)
                }
                setState(TaskState.GetDayDurationTimeListResult(res))
            }

            is TaskIntent.GetYearDurationTimeList -> {
                val res = withContext(Dispatchers.IO) {
                    getYearDurationTimeList(intent)
                }
                setState(TaskState.GetYearDurationTimeListResult(res))
            }


            /**------任务分类相关-----------*/
            is TaskIntent.GetAllCategory -> {
                val res = withContext(Dispatchers.IO) {
                    getAllCategory(intent)
                }
                setState(TaskState.GetAllCategoryListResult(res))
            }

            is TaskIntent.InsertCategory -> {
                val res = withContext(Dispatchers.IO) {
                    insertCategory(intent)

                }
                setState(TaskState.InsertCategoryResult(res))
            }

            is TaskIntent.UpdateCategory -> {
                val res = withContext(Dispatchers.IO) {
                    updateCategory(intent)
                }
                setState(TaskState.UpdateCategoryResult(res))
            }

            is TaskIntent.UpdateCategoryList -> {
                val res = withContext(Dispatchers.IO) {
                    updateCategoryList(intent)
                }
                setState(TaskState.CategoryChangeState(res))
            }

            is TaskIntent.GetCateGoryById -> {
                // A null category ends the whole dispatch with an early return, so a lookup that
                // finds no category publishes no state at all.
                val res = withContext(Dispatchers.IO) {
                    getCateGoryById(intent)
                }   ?: return
                setState(TaskState.GetCateGoryByIdResult(res))
            }

            is TaskIntent.DeleteCategory -> {

                val res = withContext(Dispatchers.IO) {
                    deleteCategory(intent)

                }
                setState(TaskState.DeleteCategoryResult(res))
            }

            /**-----------记录笔记---------------*/
            is TaskIntent.GetRecordNoteList -> {
                val res = withContext(Dispatchers.IO) {
                    getRecordNoteList(intent)
                }
                // Both note queries publish GetRecordNoteByTaskIdResult, so the list from
                // GetRecordNoteListByTime reaches the same listener as the one from
                // GetRecordNoteList.
                setState(TaskState.GetRecordNoteByTaskIdResult(res))
            }
            is TaskIntent.GetRecordNoteListByTime -> {
                val res = withContext(Dispatchers.IO) {
                    getRecordNoteListByTime(intent)
                }
                setState(TaskState.GetRecordNoteByTaskIdResult(res))

            }

            is TaskIntent.InsertRecordNote -> {
                val res = withContext(Dispatchers.IO) {
                    insertRecordNote(intent)

                }
                setState(TaskState.InsertRecordNoteResult(res))

            }
            is TaskIntent.UpdateRecordNote -> {
                val res = withContext(Dispatchers.IO) {
                    updateRecordNote(intent)
                }
                setState(TaskState.UpdateRecordNoteResult(res))

            }
            is TaskIntent.DeleteRecordNote -> {
                val res = withContext(Dispatchers.IO) {
                    deleteRecordNote(intent)
                }
                setState(TaskState.DeleteRecordNoteResult(res))
            }

            /**
             * 删除颜色
             */

            is TaskIntent.DeleteColor -> {
                val res = withContext(Dispatchers.IO) {
                    deleteColor(intent)
                }
                setState(TaskState.DeleteColorResult(res))
            }

            is TaskIntent.GetMonthTotalFocusCountById -> {
                val res = withContext(Dispatchers.IO) {
                    getMonthTotalFocusCountById(intent)
                }
                setState(TaskState.GetMonthTotalFocusCountByIdResult(res))
            }

            is TaskIntent.GetSelectWeekTotalFocusCountById -> {
                val res = withContext(Dispatchers.IO) {
                    getSelectWeekTotalFocusCountById(intent)
                }
                setState(TaskState.GetWeekTotalFocusCountByIdResult(res))
            }

            is TaskIntent.GetTotalFocusCountByTaskId -> {
                val res = withContext(Dispatchers.IO) {
                    getTotalFocusCountByTaskId(intent)
                }
                setState(TaskState.GetTotalFocusCountByTaskIdResult(res))
            }

            is TaskIntent.InsertColor -> {
                val res = withContext(Dispatchers.IO) {
                    insertColor(intent)
                }
                setState(TaskState.InsertColorResult(res))
            }

            /**
             * 同步账户数据
             */
            is TaskIntent.SyncAllData -> withContext(Dispatchers.IO) {
                // The six remote fetches run first, one after another, and each is followed by a
                // progress state: 8, 16, 24, 32, 40 and then 48. All SyncAllData steps run on
                // Dispatchers.IO, since Room refuses database work on the main thread.
                DataRepository.getRemoteCategory()
                setState(TaskState.SyncAllDataProgressState(8.0))
                DataRepository.getRemoteRecordNote()
                setState(TaskState.SyncAllDataProgressState(16.0))
                DataRepository.getRemoteTaskRecord()
                setState(TaskState.SyncAllDataProgressState(24.0))
                DataRepository.getRemoteTask()
                setState(TaskState.SyncAllDataProgressState(32.0))
                DataRepository.getRemoteColor()
                setState(TaskState.SyncAllDataProgressState(40.0))
                DataRepository.getRemoteTodo()
                setState(TaskState.SyncAllDataProgressState(48.0))
                // Color deduplication runs after all six fetches and before any batch step, and it
                // publishes no progress of its own, so the bar stays at 48 until batchTaskList has
                // also finished.
                DataRepository.deduplicateColors()
                DataRepository.batchTaskList()
                // Each batch step is followed by a 100 ms pause before its progress state, so the
                // six batch steps add at least 600 ms in all. The values go 56, 64, 72, 80, 90 and
                // then 100, so the last two steps move by 10 each, not 8.
                delay(100)
                setState(TaskState.SyncAllDataProgressState(56.0))
                DataRepository.batchTaskRecordList()
                delay(100)
                setState(TaskState.SyncAllDataProgressState(64.0))
                DataRepository.batchRecordNotesList()
                delay(100)
                setState(TaskState.SyncAllDataProgressState(72.0))
                DataRepository.batchColorList()
                delay(100)
                setState(TaskState.SyncAllDataProgressState(80.0))
                DataRepository.batchCategoryList()
                delay(100)
                setState(TaskState.SyncAllDataProgressState(90.0))
                DataRepository.batchTodoList()
                delay(100)
                setState(TaskState.SyncAllDataProgressState(100.0))
            }

            is TaskIntent.RebaselineWithCloud -> withContext(Dispatchers.IO) {
                // The repository decides how often to report. Each reported value is forwarded
                // through syncAllDataProgress as a SyncAllDataProgressState, and this branch
                // publishes nothing after the call returns.
                DataRepository.rebaselineWithCloud { progress ->
                    syncAllDataProgress(progress)
                }
            }

            is TaskIntent.RepairCloudSyncData -> withContext(Dispatchers.IO) {
                // Three steps run in this order: every synced row is marked for resync, the stored
                // cloud sync time is reset, and only then does the rebaseline start. The
                // rebaseline therefore begins after both local changes have been made.
                DataRepository.markAllSyncedDataForResync()
                UserSp.getInstance().resetTheCloudSyncTime()
                DataRepository.rebaselineWithCloud { progress ->
                    syncAllDataProgress(progress)
                }
            }

            is TaskIntent.RepairCloudSyncStatusLocal -> withContext(Dispatchers.IO) {
                // This branch does the same local re-marking as RepairCloudSyncData but makes no
                // cloud call. It then publishes a completion state that carries no data.
                DataRepository.markAllSyncedDataForResync()
                setState(TaskState.LocalSyncStatusRepairCompletedState)
            }
            //根据 intent 修复数据
            is TaskIntent.FixData -> {
                // FixData publishes no state, so the caller gets no signal when the repair
                // finishes or when it is skipped.
                withContext(Dispatchers.IO) {
                    fixData(intent)
                }
            }

            /// 同步颜色云数据
            is TaskIntent.GetRemoteColor -> {
                // The Int returned by the color fetch is discarded, and the state published
                // afterward carries no payload.
                withContext(Dispatchers.IO){
                   getRemoteColorFromCloud()
                }
                setState(TaskState.GetRemoteColorState)

            }
            else -> {
            }
        }
    }

    /**
     * The cast matches the only branch that calls this helper. The Long returned by
     * DataBaseHelper.insertTask is passed straight back as the result.
     */
    private suspend fun insertTask(intent: TaskIntent): Long {
        return DataBaseHelper.insertTask((intent as TaskIntent.InsertTask).taskEntity)
    }

    /**
     * 复制任务[intent]的实体信息，如果任务是多子任务，也复制子任务
     */
    private suspend fun copyTask(intent: TaskIntent.CopyTask): Long {
        // oldId is captured before the id is replaced, because the child lookup further down still
        // needs the source task's id.
        val oldId = intent.taskEntity.id
        // The intent's own entity is modified in place, so after the copy the caller's object
        // carries the new id, creation time, update time and syncStatus.
        intent.taskEntity.id = UUID.randomUUID().toString()// 重置id，复制为一个新任务
        intent.taskEntity.createDate = System.currentTimeMillis()
        intent.taskEntity.clientUpdateTime = intent.taskEntity.createDate
        intent.taskEntity.syncStatus = "0"// 待新增
        val taskId = DataBaseHelper.insertTask(intent.taskEntity)

        // 如果是多子任务（itemType为9），复制其子任务并挂到新任务下
        if (intent.taskEntity.itemType == 9) {
            // Children are looked up under the old parent id and then re-parented to the new id.
            // The source task's children keep their rows, and each child gets its own fresh id and
            // timestamp before it is inserted.
            val children = DataBaseHelper.getAllTaskChildListByParentId(oldId)
            for (child in children) {
                child.id = UUID.randomUUID().toString()
                child.parentId = intent.taskEntity.id
                child.createDate = System.currentTimeMillis()
                child.clientUpdateTime = child.createDate
                child.syncStatus = "0"// 待新增
                DataBaseHelper.insertTask(child)
            }
        }

        return taskId
    }

    /**
     * One selectDay yields five bounds: the day timestamp, the mondayDate and sundayDate entries
     * of the week map, and the month minimum and maximum. The week map is built twice, once for
     * each key, and a null map or missing key throws at !!.
     */
    private suspend fun getSelectDateProgress(intent: TaskIntent): List<TaskEntity> {
        val it = intent
        val status = (it as TaskIntent.GetSelectDateProgress).status
        val categoryId = (it as TaskIntent.GetSelectDateProgress).categoryId
        val selectDay = (it as TaskIntent.GetSelectDateProgress).selectDay
        return DataBaseHelper.getSelectDateProgress(
            status = status,
            categoryId = categoryId,
            selectDay = getDateTimestamp(selectDay),
            startWeek = getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
            endWeek = getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
            startMonth = getMinMonthTimestamp(selectDay),
            endMonth = getMaxMonthTimestamp(selectDay),
        )
    }

    //查询选择时间所有任务列表
    private fun getAllSelectDateProgress(intent: TaskIntent) =
        (intent as TaskIntent.GetAllSelectDateProgress)
            .run {
                // This helper is not a suspend function, but it is only called inside
                // withContext(Dispatchers.IO). Its arguments are positional, so their order must
                // match DataBaseHelper.getAllSelectDateProgress. isShowCustom is passed last,
                // after the five date bounds.
                DataBaseHelper.getAllSelectDateProgress(
                    status,
                    getDateTimestamp(selectDay),
                    getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
                    getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
                    getMinMonthTimestamp(selectDay),
                    getMaxMonthTimestamp(selectDay),
                    isShowCustom
                )
            }

    private suspend fun search(intent: TaskIntent): List<TaskEntity> {
        // Only the keyword comes from the cast; the date bounds are computed from the same
        // selectDay as in getSelectDateProgress, which lets the query scope results by day, week
        // and month.
        return DataBaseHelper.search(
            (intent as TaskIntent.Search).searchWord,
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
            getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay)
        )
    }

    private suspend fun searchArchive(intent: TaskIntent): List<TaskEntity> {
        // This builds the same bounds as search, but the call goes to
        // DataBaseHelper.searchArchive.
        return DataBaseHelper.searchArchive(
            (intent as TaskIntent.SearchArchive).searchWord,
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
            getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay)
        )
    }

    private suspend fun getTaskInfoById(intent: TaskIntent): TaskEntity {
        // The return type is non-null TaskEntity, so the result is whatever
        // DataBaseHelper.getTaskInfoById gives for the id.
        return DataBaseHelper.getTaskInfoById((intent as TaskIntent.GetTaskInfoById).taskId)
    }

    private suspend fun deleteTask(intent: TaskIntent): Int {
        // The Int returned by DataBaseHelper.deleteTask is published unchanged in
        // GetDeleteTaskResult.
        return DataBaseHelper.deleteTask((intent as TaskIntent.DeleteTask).taskId)
    }

    private suspend fun getTaskCountAndRecordList(intent: TaskIntent): TaskDetailEntity {
        // The status, the five selectDay bounds and taskId are passed in that positional order to
        // build a TaskDetailEntity.
        return DataBaseHelper.getTaskCountAndRecordList(
            (intent as TaskIntent.GetTaskCountAndRecordList).status,
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
            getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay),
            intent.taskId
        )
    }

    private suspend fun getTaskAnalysis(intent: TaskIntent): TaskDetailEntity {
        // The arguments are identical to getTaskCountAndRecordList; only the intent subtype read
        // from differs.
        return DataBaseHelper.getTaskCountAndRecordList(
            (intent as TaskIntent.GetTaskAnalysis).status,
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
            getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay),
            intent.taskId
        )
    }

    private suspend fun getFocusByTaskId(intent: TaskIntent): TaskEntity {
        // This uses the same status, date bounds and taskId sequence as the count query, but the
        // call returns a single TaskEntity.
        return DataBaseHelper.getFocusByTaskId(
            (intent as TaskIntent.GetFocusByTaskId).status,
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
            getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay),
            intent.taskId
        )
    }

    /**
     * This takes the typed intent, so no cast is needed. The bounds are computed with the
     * extension-call form of the same date utilities, and no status is passed.
     */
    private suspend fun getProgressNoStatusByTaskId(
        intent: TaskIntent.GetProgressNoStatusByTaskId
    ): TaskEntity = DataBaseHelper.getProgressNoStatusByTaskId(
        selectDay = intent.selectDay.getDateTimestamp(),
        startWeek = intent.selectDay.getWeekDateTimestamp()?.get("mondayDate")!!,
        endWeek = intent.selectDay.getWeekDateTimestamp()?.get("sundayDate")!!,
        startMonth = intent.selectDay.getMinMonthTimestamp(),
        endMonth = intent.selectDay.getMaxMonthTimestamp(),
        taskId = intent.taskId
    )

    /**
     * This builds the same five bounds as the other date-scoped helpers and scopes the archive
     * query by categoryId.
     */
    private suspend fun getArchiveTask(
        intent: TaskIntent.GetArchiveTask
    ): List<TaskEntity> = DataBaseHelper.getArchiveTask(
        selectDay = intent.selectDay.getDateTimestamp(),
        startWeek = intent.selectDay.getWeekDateTimestamp()?.get("mondayDate")!!,
        endWeek = intent.selectDay.getWeekDateTimestamp()?.get("sundayDate")!!,
        startMonth = intent.selectDay.getMinMonthTimestamp(),
        endMonth = intent.selectDay.getMaxMonthTimestamp(),
        categoryId = intent.categoryId
    )

    /**
     * Bounds come from selectDay as in getArchiveTask. intent.page and intent.limit are passed unchanged,
     * with no scaling here.
     */
    private suspend fun getArchiveTaskPage(
        intent: TaskIntent.GetArchiveTaskPage
    ): List<TaskEntity> = DataBaseHelper.getArchiveTaskPage(
        selectDay = intent.selectDay.getDateTimestamp(),
        startWeek = intent.selectDay.getWeekDateTimestamp()?.get("mondayDate")!!,
        endWeek = intent.selectDay.getWeekDateTimestamp()?.get("sundayDate")!!,
        startMonth = intent.selectDay.getMinMonthTimestamp(),
        endMonth = intent.selectDay.getMaxMonthTimestamp(),
        categoryId = intent.categoryId,
        page = intent.page,
        limit = intent.limit
    )

    /**
     * The whole entity is handed over, and the Int result is published unchanged.
     */
    private suspend fun updateTask(
        intent: TaskIntent.UpdateTask
    ): Int = DataBaseHelper.updateTask(
        intent.taskEntity
    )

    private suspend fun updateTaskList(
        intent: TaskIntent.UpdateTaskList
    ): Int = DataBaseHelper.updateTaskList(intent.list)

    /**
     * This is the same call as updateTaskList; only the intent field name differs.
     */
    private suspend fun updateTasksCateGory(
        intent: TaskIntent.UpdateTasksCateGory
    ): Int = DataBaseHelper.updateTaskList(intent.tasks)

    /**
     * intent.data is passed as given, and the count returned is published in
     * DeleteMultipleTaskResult.
     */
    private suspend fun deleteMultipleTask(
        intent: TaskIntent.DeleteMultipleTask
    ): Int = DataBaseHelper.deleteMultipleTask(intent.data)

    /**
     * The select value and the task id are passed in that order.
     */
    private suspend fun updateFocusSelect(
        intent: TaskIntent.UpdateFocusSelect
    ): Int = DataBaseHelper.updateFocusSelect(intent.select, intent.taskId)

    /**
     * 通过父任务ID查询子任务，可根据选择日期查询反复子任务
     */
    private suspend fun getTaskListByParentId(intent: TaskIntent.GetTaskListByParentId): List<TaskEntity> {
        // The outer !! throws if getWeekDateTimestamp returns null, and the inner one throws if
        // the map has no mondayDate or sundayDate key.
        return DataBaseHelper.getTaskListByParentId(
            intent.taskId,
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)!!["mondayDate"]!!,
            getWeekDateTimestamp(intent.selectDay)!!["sundayDate"]!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay)
        )
    }

    /**
     * 通过父任务ID和任务状态查询子任务，可根据选择日期查询反复子任务
     */
    private suspend fun getTaskListByParentIdAndStatus(intent: TaskIntent.GetTaskListByParentIdAndStatus): List<TaskEntity> {
        // These are the same day, week and month windows as getTaskListByParentId, narrowed by
        // status; a missing mondayDate or sundayDate key throws at !!.
        return DataBaseHelper.getTaskListByParentIdAndStatus(
            intent.taskId,
            intent.status,
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)!!["mondayDate"]!!,
            getWeekDateTimestamp(intent.selectDay)!!["sundayDate"]!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay)
        )
    }

    /**
     * 通过父任务ID查询所有的子任务
     */
    private suspend fun getAllTaskChildListByParentId(intent: TaskIntent.GetAllTaskChildListByParentId): List<TaskEntity> {
        // No date bounds are used here, so every child row stored under the parent id comes back.
        // copyTask and fixData call the DataBaseHelper method behind this helper as well.
        return DataBaseHelper.getAllTaskChildListByParentId(intent.taskId)
    }

    /**
     * 查询所有不为多子任务父任务的任务
     */
    private suspend fun getAllNoParentTask(intent: TaskIntent.GetAllNoParentTask): List<TaskEntity> {
        // This takes only the five selectDay bounds and no id or status.
        return DataBaseHelper.getAllNoParentTask(
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)!!["mondayDate"]!!,
            getWeekDateTimestamp(intent.selectDay)!!["sundayDate"]!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay)
        )
    }

    /**
     * 获取父任务(非多子任务父任务)
     */
    private suspend fun getAllParentTask(intent: TaskIntent.GetAllParentTask): List<TaskEntity> {
        // These are the same selectDay-based day, week and month bounds as getAllNoParentTask; a
        // missing week key throws at !!.
        return DataBaseHelper.getAllParentTask(
            getDateTimestamp(intent.selectDay),
            getWeekDateTimestamp(intent.selectDay)!!["mondayDate"]!!,
            getWeekDateTimestamp(intent.selectDay)!!["sundayDate"]!!,
            getMinMonthTimestamp(intent.selectDay),
            getMaxMonthTimestamp(intent.selectDay)
        )
    }

    /**
     * 置顶任务
     */
    private suspend fun updateTaskTop(intent: TaskIntent.UpdateTaskTop): Int {
        // The id and dateTime are passed unchanged, and the Int result becomes TaskTopResult.
        return DataBaseHelper.taskTop(intent.id, intent.dateTime)
    }

    /**
     * The local alias only feeds the cast; the record entity is inserted as given and its Long
     * result is returned.
     */
    private suspend fun insertRecord(intent: TaskIntent): Long {
        val it = intent
        val recordEntity = (it as TaskIntent.InsertRecord).recordEntity
        return DataBaseHelper.insertRecord(
            recordEntity
        )
    }

    /**
     * This takes the task id only, with no date window.
     */
    private suspend fun getRecordList(intent: TaskIntent): List<RecordEntity> {
        val it = intent
        return DataBaseHelper.getRecordList(
            (it as TaskIntent.GetRecordList).taskId
        )
    }

    /**
     * Like getRecordList, this takes a task id only, but it calls getAllRecordList.
     */
    private suspend fun getAllRecordList(intent: TaskIntent): List<RecordEntity> {
        val it = intent
        return DataBaseHelper.getAllRecordList(
            (it as TaskIntent.GetAllRecordList).taskId
        )
    }

    /**
     * The intent is cast twice, to read taskId and year, and both are passed unchanged.
     */
    private suspend fun getAllRecordListByBetweenTime(intent: TaskIntent): List<DailyCount> {
        val it = intent
        return DataBaseHelper.getAllRecordListByBetweenTime(
            (it as TaskIntent.GetAllRecordListByBetweenTime).taskId, (it as TaskIntent.GetAllRecordListByBetweenTime).year
        )
    }

    /**
     * Only the week bounds are taken from selectDay; no day or month bounds are needed for a
     * weekly record list.
     */
    private suspend fun getWeekRecord(intent: TaskIntent): List<RecordEntity> {
        val it = intent
        val taskId = (it as TaskIntent.GetWeekRecord).taskId
        val selectDay = (it as TaskIntent.GetWeekRecord).selectDay
        return DataBaseHelper.getWeekRecord(
            taskId = taskId,
            startWeek = getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
            endWeek = getWeekDateTimestamp(selectDay)?.get("sundayDate")!!,
        )
    }

    /**
     * selectTime goes through getDateTimestamp before use, while reduceCount is passed as given.
     */
    private suspend fun deleteLastRecord(intent: TaskIntent): Int {
        val it = intent
        val taskId = (it as TaskIntent.DeleteLastRecord).taskId
        val reduceCount = (it as TaskIntent.DeleteLastRecord).reduceCount
        val selectTime = (it as TaskIntent.DeleteLastRecord).selectTime
        return DataBaseHelper.deleteLastRecord(
            taskId = taskId,
            reduceCount = reduceCount,
            selectTime = getDateTimestamp(selectTime),
        )
    }

    /**
     * The entity itself, not an id, identifies the record to delete.
     */
    private suspend fun deleteRecord(intent: TaskIntent): Int {
        val it = intent
        val recordEntity = (it as TaskIntent.DeleteRecord).recordEntity
        return DataBaseHelper.deleteRecord(
            recordEntity
        )
    }

    /**
     * This is the same input shape as deleteLastRecord, with selectTime converted by
     * getDateTimestamp, but the call is reduceAimRecord and the arguments are positional.
     */
    private suspend fun reduceAimRecord(intent: TaskIntent): Int {
        val it = intent
        val taskId = (it as TaskIntent.ReduceAimRecord).taskId
        val reduceCount = (it as TaskIntent.ReduceAimRecord).reduceCount
        val selectTime = (it as TaskIntent.ReduceAimRecord).selectTime
        return DataBaseHelper.reduceAimRecord(taskId, reduceCount, getDateTimestamp(selectTime))
    }

    //查询用户一个星期的时间
    private fun getWeekDurationTime(intent: TaskIntent) =
        (intent as TaskIntent.GetWeekDurationTime)
            .run {
                // Duration for one week is queried with the selectDay's mondayDate and sundayDate
                // as the range; the return type is inferred from
                // DataBaseHelper.getSelectDurationTime.
                DataBaseHelper.getSelectDurationTime(
                    taskId,
                    getWeekDateTimestamp(selectDay)?.get("mondayDate")!!,
                    getWeekDateTimestamp(selectDay)?.get("sundayDate")!!
                )
            }

    //查询每月的用户时间表
    private fun getEveryMonthDurationTimeList(intent: TaskIntent) =
        (intent as TaskIntent.GetEveryMonthDurationTimeList)
            .run {
                // The time value is passed unconverted, unlike the selectDay-based helpers above.
                DataBaseHelper.getEveryMonthDurationTimeList(this.taskId,time)
            }

    //查询每天的用户时间表
    private fun getDayDurationTimeList(intent: TaskIntent) =
        (intent as TaskIntent.GetDayDurationTimeList)
            .run {
                // Like the month version, this passes taskId and the raw time to the per-day
                // query.
                DataBaseHelper.getDayDurationTimeList(this.taskId,time)
            }

    //查询每年的用户时间表
    private fun getYearDurationTimeList(intent: TaskIntent) =
        (intent as TaskIntent.GetYearDurationTimeList)
            .run {
                // Like the month version, this passes taskId and the raw time to the per-year
                // query.
                DataBaseHelper.getYearDurationTimeList(this.taskId,time)
            }

    //查询用户的所有分类
    private fun getAllCategory(intent: TaskIntent) =
        (intent as TaskIntent.GetAllCategory)
            .run {
                // The only filter is the isProgress flag from the intent.
                DataBaseHelper.getAllCategory(isProgress)
            }

    //新增分类
    private suspend fun insertCategory(intent: TaskIntent) =
        (intent as TaskIntent.InsertCategory)
            .run {
                // The result type is inferred from DataBaseHelper.insertCategory and wrapped in
                // InsertCategoryResult.
                DataBaseHelper.insertCategory(categoryEntity)
            }

    //更新分类
    private suspend fun updateCategory(intent: TaskIntent) =
        (intent as TaskIntent.UpdateCategory)
            .run {
                // The categoryEntity is passed whole to the update call.
                DataBaseHelper.updateCategory(categoryEntity)
            }

    //更新分类列表
    private suspend fun updateCategoryList(intent: TaskIntent) =
        (intent as TaskIntent.UpdateCategoryList)
            .run {
                // The full list goes in one call, and its result becomes CategoryChangeState.
                DataBaseHelper.updateCategoryList(list)
            }

    //查询某个分类
    private fun getCateGoryById(intent: TaskIntent) =
        (intent as TaskIntent.GetCateGoryById)
            .run {
                // This is not a suspend function, and a null result makes onDispatchIntent return
                // without publishing anything.
                DataBaseHelper.getCateGoryById(categoryId)
            }

    private suspend fun deleteCategory(intent: TaskIntent): Int {
        // The category entity is passed whole, and the Int result is published.
        return DataBaseHelper.deleteCategory((intent as TaskIntent.DeleteCategory).categoryEntity)
    }

    private suspend fun getRecordNoteList(intent: TaskIntent): List<RecordNotesEntity> {
        // This returns every note for the task id, with no date filter.
        return DataBaseHelper.getRecordNoteList((intent as TaskIntent.GetRecordNoteList).taskId)
    }

    private suspend fun getRecordNoteListByTime(intent: TaskIntent): List<RecordNotesEntity> {
        // selectDay is parsed with the year-month-day pattern into local epoch millis, so a
        // selectDay in any other format will not parse as intended.
        return DataBaseHelper.getRecordNoteListByTime(
            (intent as TaskIntent.GetRecordNoteListByTime).taskId,
            string2MillisLocal(intent.selectDay, "yyyy-MM-dd")
        )
    }

    private suspend fun insertRecordNote(intent: TaskIntent): Long {
        // The Long from the insert is returned unchanged.
        return DataBaseHelper.insertRecordNote((intent as TaskIntent.InsertRecordNote).recordNotesEntity)
    }

    private suspend fun updateRecordNote(intent: TaskIntent): Int {
        // The entity is passed as given, and the Int count is returned.
        return DataBaseHelper.updateRecordNote((intent as TaskIntent.UpdateRecordNote).recordNotesEntity)
    }

    private suspend fun deleteRecordNote(intent: TaskIntent): Int {
        // The entity identifies the note to delete.
        return DataBaseHelper.deleteRecordNote((intent as TaskIntent.DeleteRecordNote).recordNotesEntity)
    }

    private suspend fun deleteColor(intent: TaskIntent): Int {
        // The color entity is deleted as given, and the Int result becomes DeleteColorResult.
        return DataBaseHelper.deleteColor((intent as TaskIntent.DeleteColor).colorEntity)
    }

    private suspend fun getMonthTotalFocusCountById(intent: TaskIntent): Long {
        // selectMonth is passed unchanged, so any conversion to a time range is left to
        // DataBaseHelper.
        return DataBaseHelper.getSelectMonthTotalFocusCountById(
            (intent as TaskIntent.GetMonthTotalFocusCountById).taskId,
            intent.selectMonth
        )
    }

    private suspend fun getSelectWeekTotalFocusCountById(intent: TaskIntent): Long {
        // selectDay is passed raw here, while most helpers turn it into timestamps first.
        return DataBaseHelper.getSelectWeekTotalFocusCountById(
            (intent as TaskIntent.GetSelectWeekTotalFocusCountById).taskId,
            intent.selectDay
        )
    }

    private suspend fun getTotalFocusCountByTaskId(intent: TaskIntent): Long {
        // This counts across all time for the task id, with no date argument.
        return DataBaseHelper.getTotalFocusCountByTaskId((intent as TaskIntent.GetTotalFocusCountByTaskId).taskId)
    }

    private suspend fun insertColor(intent: TaskIntent): Long {
        // This insert goes through insertColor, whereas fixData below restores colors with
        // insertColorSilent.
        return DataBaseHelper.insertColor((intent as TaskIntent.InsertColor).colorEntity)
    }

    private suspend fun fixData(intent: TaskIntent) {
        val fix = intent as TaskIntent.FixData
        val current: Int = UserSp.instance.updateCode
        val target: Int = 10
        // For example, a stored code of 7 with isForce false runs the repair and leaves 10 behind.
        // A stored code of 10 skips it unless the repair is forced.
        val willRun = fix.isForce || current < target
        LogUtils.d("[FixData] 入口：force=${fix.isForce}, current=$current, target=$target, willRun=$willRun")
        if (!willRun) return
        //修复children没有checkDate数据的数据
        val childTodos = DataBaseHelper.getAllChildTodo()
        // Null entries are skipped. A parent is changed only when it exists and its checkDate is
        // still 0L, so a parent that already has a checkDate keeps it.
        childTodos.forEach {
            it?.let {
                val parentTodo = DataBaseHelper.getParentTodo(it.parentId)
                if (parentTodo != null && parentTodo.checkDate == 0L) {
                    parentTodo.checkDate = it.checkDate
                    DataBaseHelper.updateTodo(parentTodo)
                }
            }
        }
        //修复task父类id为null的数据变成为-1
        val dataParentNull = DataBaseHelper.getAllTaskChildListByParentId("null")
        dataParentNull.forEach {
            it?.let {
                if (it.parentId == "null") {
                    it.parentId = "-1"
                    DataBaseHelper.updateTask(it)
                }
            }
        }
        //修复task子类没有父类的数据
        val childTaskList = DataBaseHelper.getAllChildTask()
        // For each child task, the parent is looked up by parentId. When the lookup gives null,
        // the child row is deleted by its own id.
        childTaskList.forEach {
            val parentTask = DataBaseHelper.getTaskInfoById(it.parentId)
            if (parentTask == null) {
                DataBaseHelper.deleteTask(it.id)
            }
        }
        //修复分类无法返回为不分类的数据
        val categoty = DataBaseHelper.getCateGoryById("-1")
        // The "-1" category is inserted only when it is absent. Its name is read from
        // R.string.defaultCategory, and the current time is taken twice, once for each timestamp
        // argument.
        if (categoty == null) {
            val categoryEntityInsert = CategoryEntity(
                "-1",
                "", appContext.getString(R.string.defaultCategory),
                -1,
                System.currentTimeMillis(), System.currentTimeMillis(),
                ""
            )
            DataBaseHelper.insertCategory(categoryEntityInsert)
        }
        // Duplicates are removed before the existing colors are read, so the restore below
        // compares against the deduplicated rows.
        DataRepository.deduplicateColors()
        //补回本地缺失的默认颜色（按颜色值比较，id已被占用则跳过）
        val colorsInDb = DataBaseHelper.getColors()
        // Color values are compared in upper case, so a stored "#ff0000" counts as present for a
        // default of "#FF0000".
        val existingColors = colorsInDb.map { it.color.uppercase(Locale.getDefault()) }.toSet()
        var restored = 0
        COLOR_STRING.forEachIndexed { index, hex ->
            val hexUpper = hex.uppercase(Locale.getDefault())
            if (hexUpper !in existingColors) {
                // A restored color's id is its position in COLOR_STRING as text; the third entry,
                // for example, gets "2".
                val colorId = index.toString()
                // The colors are re-read for each missing default, so an id inserted earlier in
                // this loop counts as taken. A default whose index id is already used by another
                // color is skipped, not given a new id.
                val idTaken = DataBaseHelper.getColors().any { it.colorId == colorId }
                if (!idTaken) {
                    // One timestamp is shared by both time fields of the new color, and the count
                    // of restored colors feeds the log line below.
                    val now = System.currentTimeMillis()
                    DataBaseHelper.insertColorSilent(
                        ColorEntity(
                            colorId,
                            now,
                            hex,
                            now,
                            ""
                        )
                    )
                    restored++
                }
            }
        }
        if (restored > 0) {
            LogUtils.d("[FixData] 默认颜色补充完成：补回 $restored 条本地缺失的默认颜色（不上云）")
        }

        // The code is written as 10 even after a forced run, so later unforced dispatches skip the
        // repair.
        UserSp.instance.updateCode = target
    }

    /**
     * This returns the repository's Int unchanged, and the GetRemoteColor branch ignores it.
     */
    private suspend fun getRemoteColorFromCloud(): Int {
        return DataRepository.getRemoteColor()
    }

    /**
     * The rebaseline callbacks route through here, so each reported progress value is published as
     * its own SyncAllDataProgressState in the order it arrives.
     */
    private suspend fun syncAllDataProgress(progress: Double) {
        val state = TaskState.SyncAllDataProgressState(progress = progress)
        setState(state)
    }
}
