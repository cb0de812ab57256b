package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectMonthAllCount(private val intent: AnalysisIntent) {
    /**
     * Reads monthYear, unlike the yearMonth used by sibling month queries.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectMonthAllCount((intent as AnalysisIntent.GetSelectMonthAllCount).monthYear)
}
