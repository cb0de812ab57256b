package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

/**
 * Requires GetSelectDayAllCount; a mismatched intent subtype throws ClassCastException at the
 * cast.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult4(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getSelectDayAllCount(getDateTimestamp((intent as AnalysisIntent.GetSelectDayAllCount).selectDay))
}
