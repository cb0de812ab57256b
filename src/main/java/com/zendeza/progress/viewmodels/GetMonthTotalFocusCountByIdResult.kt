package com.zendeza.progress.viewmodels

import com.zendeza.progress.db.DataBaseHelper

/**
 * Requires TaskIntent.GetMonthTotalFocusCountById; selectMonth is passed to DataBaseHelper without
 * conversion.
 */
suspend fun getMonthTotalFocusCountByIdResult(intent: TaskIntent): Long {
    return DataBaseHelper.getSelectMonthTotalFocusCountById(
        (intent as TaskIntent.GetMonthTotalFocusCountById).taskId,
        intent.selectMonth
    )
}
