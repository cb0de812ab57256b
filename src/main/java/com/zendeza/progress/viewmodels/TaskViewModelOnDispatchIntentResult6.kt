package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * Every date bound comes from one selectDay: the day, its monday-to-sunday week and its month
 * range. A null week map or missing key throws NullPointerException.
 */
private suspend fun TaskViewModel.onDispatchIntentResult6(intent: TaskIntent): List<TaskEntity> {
    return DataBaseHelper.searchArchive(
        (intent as TaskIntent.SearchArchive).searchWord,
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
        getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay)
    )
}
