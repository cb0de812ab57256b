package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectMonthTotalFocusCount(private val intent: AnalysisIntent) {
    /**
     * Expects GetMonthTotalFocusCount, not a GetSelect-prefixed intent; mismatches throw
     * ClassCastException.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectMonthTotalFocusCount((intent as AnalysisIntent.GetMonthTotalFocusCount).selectMonth)
}
