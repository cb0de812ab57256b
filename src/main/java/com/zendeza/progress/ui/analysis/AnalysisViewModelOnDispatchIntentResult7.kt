package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

/**
 * Requires GetSelectWeekAllProgress; weekDate reaches the helper as-is, without timestamp
 * conversion.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult7(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getSelectWeekAllProgress((intent as AnalysisIntent.GetSelectWeekAllProgress).weekDate)
}
