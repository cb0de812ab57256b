package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

/**
 * Requires GetSelectDayAllFocus; selectDay is passed through getDateTimestamp before querying.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult5(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getSelectDayAllFocus(getDateTimestamp((intent as AnalysisIntent.GetSelectDayAllFocus).selectDay))
}
