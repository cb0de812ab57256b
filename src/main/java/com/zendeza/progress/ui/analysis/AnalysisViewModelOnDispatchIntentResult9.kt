package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity

/**
 * The cast is unchecked, so any intent other than GetSelectWeekAllFocus throws ClassCastException.
 */
private fun loadWeekAllFocusTasks(intent: AnalysisIntent): List<TaskEntity> {
    return AnalysisDataBaseHelper.getSelectWeekAllFocus((intent as AnalysisIntent.GetSelectWeekAllFocus).weekDate)
}
