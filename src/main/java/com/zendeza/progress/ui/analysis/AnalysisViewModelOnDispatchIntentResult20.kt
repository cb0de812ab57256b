package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

/**
 * Expects GetSelectYearAllCount; the year goes to the helper unconverted, with no getDateTimestamp
 * step.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult20(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getSelectYearAllCount((intent as AnalysisIntent.GetSelectYearAllCount).year)
}
