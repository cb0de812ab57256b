package com.zendeza.progress.ui.analysis

import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.utilities.getDateTimestamp

class SelectDayAllProgress(private val intent: AnalysisIntent) {
    /**
     * Only GetSelectDayAllProgress works; the date becomes a timestamp before the query.
     */
    suspend operator fun invoke() = AnalysisDataBaseHelper.getSelectDayAllProgress(
        (intent as AnalysisIntent.GetSelectDayAllProgress).selectDay.getDateTimestamp()
    )
}
