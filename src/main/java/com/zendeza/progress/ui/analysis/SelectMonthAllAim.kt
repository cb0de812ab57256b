package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

class SelectMonthAllAim(private val intent: AnalysisIntent) {
    /**
     * Needs a GetSelectMonthAllAim intent, otherwise the cast throws ClassCastException.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper
        .getSelectMonthAllAim((intent as AnalysisIntent.GetSelectMonthAllAim).yearMonth)
}
