package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectMonthAllFocus(private val intent: AnalysisIntent) {
    /**
     * Passes yearMonth unchanged; a wrong intent subtype throws on invoke.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectMonthAllFocus((intent as AnalysisIntent.GetSelectMonthAllFocus).yearMonth)
}
