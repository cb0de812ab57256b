package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * 获取父任务(非多子任务父任务)
 */
suspend fun queryAllParentTask(intent: TaskIntent.GetAllParentTask): List<TaskEntity> {
    // These are the same selectDay-based day, week and month bounds as queryAllNoParentTask; a
    // missing week key throws at !!.
    return DataBaseHelper.getAllParentTask(
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)!!["mondayDate"]!!,
        getWeekDateTimestamp(intent.selectDay)!!["sundayDate"]!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay)
    )
}
