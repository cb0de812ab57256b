package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectYearAllFocus(private val intent: AnalysisIntent) {
    /**
     * Needs a GetSelectYearAllFocus intent, otherwise the cast throws on invoke.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectYearAllFocus((intent as AnalysisIntent.GetSelectYearAllFocus).year)
}
