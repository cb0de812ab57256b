package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectWeekAllAim(private val intent: AnalysisIntent) {
    /**
     * Needs a GetSelectWeekAllAim intent, otherwise the cast throws on invoke.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectWeekAllAim((intent as AnalysisIntent.GetSelectWeekAllAim).weekDate)
}
