package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper

/**
 * Only GetSummaryData is accepted; type must match exactly, and matching is case-sensitive.
 */
suspend fun AnalysisViewModel.onDispatchIntentResult22(intent: AnalysisIntent): Any? {
    // An unrecognised type yields zero for all five keys instead of throwing.
    return when ((intent as AnalysisIntent.GetSummaryData).type) {
        "day" -> AnalysisDataBaseHelper.getSummaryDataByDay(intent.date)
        "week" -> AnalysisDataBaseHelper.getSummaryDataByWeek(intent.date)
        "month" -> AnalysisDataBaseHelper.getSummaryDataByMonth(intent.date)
        "year" -> AnalysisDataBaseHelper.getSummaryDataByYear(intent.date)
        else -> mapOf(
            "progress" to 0,
            "todo" to 0,
            "count" to 0,
            "aim" to 0,
            "focus" to 0
        )
    }
}
