package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

/**
 * Cast is to GetWeekTotalFocusCount; any other intent subtype throws ClassCastException.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult8(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getSelectWeekTotalFocusCount((intent as AnalysisIntent.GetWeekTotalFocusCount).weekDate)
}
