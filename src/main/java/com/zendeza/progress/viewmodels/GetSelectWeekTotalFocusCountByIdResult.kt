package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Requires TaskIntent.GetSelectWeekTotalFocusCountById; selectDay is passed to DataBaseHelper
 * without conversion.
 */
suspend fun getSelectWeekTotalFocusCountByIdResult(intent: TaskIntent): Long {
    return DataBaseHelper.getSelectWeekTotalFocusCountById(
        (intent as TaskIntent.GetSelectWeekTotalFocusCountById).taskId,
        intent.selectDay
    )
}
