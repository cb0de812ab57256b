package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectYearTotalFocusCount(private val intent: AnalysisIntent) {
    /**
     * Expects GetYearTotalFocusCount, not a GetSelect-prefixed intent; mismatches throw
     * ClassCastException.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectYearTotalFocusCount((intent as AnalysisIntent.GetYearTotalFocusCount).year)
}
