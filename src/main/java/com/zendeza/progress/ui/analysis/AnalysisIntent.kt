/*
 * Defines the closed set of requests an analysis screen's MVI layer can send. Each request is an
 * immutable data class that carries only string date or period keys, and nothing here parses or
 * checks them. Most metrics come in day, week, month and year variants.
 */
package com.zendeza.progress.ui.analysis

import com.zendeza.base.mvi.IUIIntent

/**
 * Because the interface is sealed, every subtype lives here, so a when over AnalysisIntent can be
 * exhaustive without an else branch.
 */
sealed interface AnalysisIntent : IUIIntent {

    // 拉取总时间线报告
    data class GetTimelineData(val selectDate: String) : AnalysisIntent

    //总报告的数量统计item
    data class GetTotalFocusCount(val selectDay: String) : AnalysisIntent

    data class GetYearTotalFocusCount(val year: String) : AnalysisIntent

    data class GetMonthTotalFocusCount(val selectMonth: String) : AnalysisIntent

    data class GetWeekTotalFocusCount(val weekDate: String) : AnalysisIntent

    /**获取数量数据*/
    data class GetSelectDayAllCount(val selectDay: String) : AnalysisIntent

    /**
     * Data classes compare by value, so two requests with the same weekDate are equal.
     */
    data class GetSelectWeekAllCount(val weekDate: String) : AnalysisIntent

    data class GetSelectMonthAllCount(val monthYear: String) : AnalysisIntent

    data class GetSelectYearAllCount(val year: String) : AnalysisIntent
    /**获取专注数据*/

    data class GetSelectDayAllFocus(val selectDay: String) : AnalysisIntent

    data class GetSelectWeekAllFocus(val weekDate: String) : AnalysisIntent

    data class GetSelectMonthAllFocus(val yearMonth: String) : AnalysisIntent

    data class GetSelectYearAllFocus(val year: String) : AnalysisIntent
    /**获取推进数据*/

    data class GetSelectDayAllProgress(val selectDay: String) : AnalysisIntent

    data class GetSelectWeekAllProgress(val weekDate: String) : AnalysisIntent

    data class GetSelectMonthAllProgress(val yearMonth: String) : AnalysisIntent

    data class GetSelectYearAllProgress(val year: String) : AnalysisIntent

    /**
     * The aim requests follow the same day, week, month and year pattern.
     */
    data class GetSelectDayAllAim(val selectDay: String) : AnalysisIntent

    data class GetSelectWeekAllAim(val weekDate: String) : AnalysisIntent

    data class GetSelectMonthAllAim(val yearMonth: String) : AnalysisIntent

    data class GetSelectYearAllAim(val year: String) : AnalysisIntent

    /**
     * Both type and date are free strings.
     */
    data class GetSummaryData(val type: String, val date: String) : AnalysisIntent;

    data class GetAllAim(val selectDay: String) : AnalysisIntent;
}
