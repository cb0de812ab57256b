package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

/**
 * Caller must pass a GetAllAim intent; any other subtype throws ClassCastException.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult2(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getAllAim(getDateTimestamp((intent as AnalysisIntent.GetAllAim).selectDay))
}
