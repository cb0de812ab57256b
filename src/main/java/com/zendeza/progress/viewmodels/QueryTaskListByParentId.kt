package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * 通过父任务ID查询子任务，可根据选择日期查询反复子任务
 */
suspend fun queryTaskListByParentId(intent: TaskIntent.GetTaskListByParentId): List<TaskEntity> {
    // Repeating children are matched against the selected day, its Monday-to-Sunday week and its
    // month bounds; a missing week key throws at !!.
    return DataBaseHelper.getTaskListByParentId(
        intent.taskId,
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)!!["mondayDate"]!!,
        getWeekDateTimestamp(intent.selectDay)!!["sundayDate"]!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay)
    )
}
