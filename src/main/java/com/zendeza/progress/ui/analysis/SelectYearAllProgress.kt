package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectYearAllProgress(private val intent: AnalysisIntent) {
    /**
     * Passes year unchanged; a wrong intent subtype throws on invoke.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectYearAllProgress((intent as AnalysisIntent.GetSelectYearAllProgress).year)
}
