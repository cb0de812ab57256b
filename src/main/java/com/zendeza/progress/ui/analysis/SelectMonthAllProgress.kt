package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectMonthAllProgress(private val intent: AnalysisIntent) {
    /**
     * The cast is checked per call, so constructing with another intent succeeds.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectMonthAllProgress((intent as AnalysisIntent.GetSelectMonthAllProgress).yearMonth)
}
