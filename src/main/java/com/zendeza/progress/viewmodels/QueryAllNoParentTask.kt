package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * 查询所有不为多子任务父任务的任务
 */
suspend fun queryAllNoParentTask(intent: TaskIntent.GetAllNoParentTask): List<TaskEntity> {
    // Day, week and month bounds all come from selectDay so repeating tasks match that date; a
    // missing week key throws.
    return DataBaseHelper.getAllNoParentTask(
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)!!["mondayDate"]!!,
        getWeekDateTimestamp(intent.selectDay)!!["sundayDate"]!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay)
    )
}
