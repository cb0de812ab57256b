package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

/**
 * Requires GetSelectDayAllAim; selectDay goes through getDateTimestamp before the query.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult3(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getSelectDayAllAim(getDateTimestamp((intent as AnalysisIntent.GetSelectDayAllAim).selectDay))
}
