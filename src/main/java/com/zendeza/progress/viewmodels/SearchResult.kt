package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getMaxMonthTimestamp
import com.zendeza.progress.utilities.getMinMonthTimestamp
import com.zendeza.progress.utilities.getWeekDateTimestamp

/**
 * Needs TaskIntent.Search. selectDay gives day, week and month bounds; the week values use !!, so
 * a null map or missing key throws NullPointerException.
 */
suspend fun searchResult(intent: TaskIntent): List<TaskEntity> {
    return DataBaseHelper.search(
        (intent as TaskIntent.Search).searchWord,
        getDateTimestamp(intent.selectDay),
        getWeekDateTimestamp(intent.selectDay)?.get("mondayDate")!!,
        getWeekDateTimestamp(intent.selectDay)?.get("sundayDate")!!,
        getMinMonthTimestamp(intent.selectDay),
        getMaxMonthTimestamp(intent.selectDay)
    )
}
