package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * 通过父任务ID和任务状态查询子任务，可根据选择日期查询反复子任务
 */
suspend fun queryTaskListByParentIdAndStatus(intent: TaskIntent.GetTaskListByParentIdAndStatus): List<TaskEntity> {
    // These are the same day, week and month windows as queryTaskListByParentId, narrowed by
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
