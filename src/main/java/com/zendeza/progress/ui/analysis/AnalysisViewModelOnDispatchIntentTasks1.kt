package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.db.entity.TaskRecordItem

/**
 * The cast is unchecked, so any intent other than GetTimelineData throws ClassCastException.
 */
private fun loadTimelineTaskRecords(intent: AnalysisIntent): List<TaskRecordItem> {
    return AnalysisDataBaseHelper.getTaskRecordsByDate((intent as AnalysisIntent.GetTimelineData).selectDate)
}
