package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

/**
 * Intent must be GetTotalFocusCount, otherwise the unchecked cast throws ClassCastException.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult6(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getTotalFocusCount(getDateTimestamp((intent as AnalysisIntent.GetTotalFocusCount).selectDay))
}
