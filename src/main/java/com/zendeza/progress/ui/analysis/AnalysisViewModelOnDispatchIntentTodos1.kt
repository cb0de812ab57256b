package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.db.entity.ToDoEntity

/**
 * This uses the same GetTimelineData cast and selectDate as the timeline record loader.
 */
private fun loadCompletedTodos(intent: AnalysisIntent): List<ToDoEntity> {
    return AnalysisDataBaseHelper.getCompletedTodosByDate((intent as AnalysisIntent.GetTimelineData).selectDate)
}
