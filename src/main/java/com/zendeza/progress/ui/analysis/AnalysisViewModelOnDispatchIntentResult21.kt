package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

/**
 * Only valid for GetSelectYearAllAim; any other intent subtype fails the cast.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult21(intent: AnalysisIntent): Any? {
    return AnalysisDataBaseHelper.getSelectYearAllAim((intent as AnalysisIntent.GetSelectYearAllAim).year)
}
