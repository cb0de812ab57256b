package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectWeekAllCount(private val intent: AnalysisIntent) {
    /**
     * Casts at invoke time; any other intent throws ClassCastException.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectWeekAllCount((intent as AnalysisIntent.GetSelectWeekAllCount).weekDate)
}
