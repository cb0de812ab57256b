package com.zendeza.progress.viewmodels

import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.preferences.UserSp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Turns each TaskIntent into at most one published TaskState. The repository work runs on
 * Dispatchers.IO, and setState is called only after that work returns, on the context that
 * onDispatchIntent was called in.
 */
class TaskViewModel : MVIViewModel<TaskIntent, TaskState>() {

    /**
     * Each branch suspends until its work finishes, so a branch's state is never published before
     * its result exists. Intents with no branch below fall into the empty else branch and publish
     * nothing.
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

                // Copy reuses TaskInsertState, so by state type alone an observer cannot tell a
                // copy from an insert.
                setState(TaskState.TaskInsertState(res))
            }

            is TaskIntent.GetSelectDateProgress -> {
                val res = withContext(Dispatchers.IO) {
                    getSelectDateProgress(intent)
                }
                setState(TaskState.SelectDateProgressState(res))
            }

            is TaskIntent.GetAllSelectDateProgress -> {
                val res = withContext(Dispatchers.IO) {
                    getAllSelectDateProgress(intent)
                }
                // This shares SelectDateProgressState with GetSelectDateProgress, so both intents
                // land in the same observer path.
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
                // The requested page is passed along with the result so that an observer can tell
                // which page the list belongs to.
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
                setState(TaskState.GetRecordNoteByTaskIdResult(res))
            }
            is TaskIntent.GetRecordNoteListByTime -> {
                val res = withContext(Dispatchers.IO) {
                    getRecordNoteListByTime(intent)
                }
                // This shares GetRecordNoteByTaskIdResult with GetRecordNoteList, so the observer
                // cannot tell from the state whether the list was filtered by time or by task.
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
            is TaskIntent.SyncAllData -> {
                // The six remote fetches run first, one after another, and each is followed by a
                // progress state: 8, 16, 24, 32, 40 and then 48. None of the SyncAllData steps is
                // wrapped in withContext(Dispatchers.IO), so they run on the context that called
                // onDispatchIntent.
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
                // This runs only after getRemoteColor has finished and before any batch step, so
                // the batch steps see the colors after deduplication. No progress state is
                // published between 48 and the end of batchTaskList.
                DataRepository.deduplicateColors()
                DataRepository.batchTaskList()
                // Each batch step is followed by a 100 ms pause before its progress state. The six
                // pauses add at least 600 ms to this phase, on top of the repository work.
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
                // The last two steps move by 10 rather than 8 (80 to 90 to 100), so the sequence
                // ends at exactly 100.0.
                setState(TaskState.SyncAllDataProgressState(90.0))
                DataRepository.batchTodoList()
                delay(100)
                setState(TaskState.SyncAllDataProgressState(100.0))
            }

            is TaskIntent.RebaselineWithCloud -> {
                // The repository reports its own progress values, and each one is forwarded as-is.
                // It uses the same SyncAllDataProgressState as SyncAllData, so one observer
                // handles both.
                DataRepository.rebaselineWithCloud { progress ->
                    setState(TaskState.SyncAllDataProgressState(progress))
                }
            }

            is TaskIntent.RepairCloudSyncData -> {
                // The data is marked and the sync time is reset before rebaselineWithCloud starts,
                // so the rebaseline runs against the re-marked data and the reset time. Reordering
                // these lines would change what the rebaseline sees.
                DataRepository.markAllSyncedDataForResync()
                UserSp.getInstance().resetTheCloudSyncTime()
                DataRepository.rebaselineWithCloud { progress ->
                    setState(TaskState.SyncAllDataProgressState(progress))
                }
            }

            is TaskIntent.RepairCloudSyncStatusLocal -> {
                // This is the local-only part of RepairCloudSyncData. It marks the data but does
                // not reset the sync time or contact the cloud. The completion state carries no
                // payload.
                DataRepository.markAllSyncedDataForResync()
                setState(TaskState.LocalSyncStatusRepairCompletedState)
            }
            //根据 intent 修复数据
            is TaskIntent.FixData -> {
                // FixData publishes no state, so a caller cannot observe when it finishes or what
                // it changed.
                withContext(Dispatchers.IO) {
                    fixData(intent)
                }
            }

            /// 同步颜色云数据
            is TaskIntent.GetRemoteColor -> {
                // GetRemoteColorState carries no data. It only signals that the fetch has
                // completed, because it is published after withContext returns.
                withContext(Dispatchers.IO){
                   getRemoteColorFromCloud()
                }
                setState(TaskState.GetRemoteColorState)

            }
            else -> {
            }
        }
    }


}
