/*
 * Sealed set of immutable state values for the analysis page under the IState contract, so a when
 * over AnalysisState can be exhaustive within this module. Each variant wraps a single payload: a
 * list of entities, a string-to-int map or a nullable count. Variants within each period group
 * (day, week, month, year) carry identically shaped task lists, so only the concrete type tells
 * them apart.
 */
package com.zendeza.progress.ui.analysis

import com.zendeza.base.mvi.IState
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.TaskRecordItem
import com.zendeza.progress.db.entity.ToDoEntity

/**
 * 分析页面状态模型
 */
sealed interface AnalysisState : IState {
    // 所有时间段的数据数据状态
    data class AllAimState(val tasks: List<TaskEntity>) : AnalysisState
    data class TimelineDataState(val tasks: List<TaskRecordItem>, val todos: List<ToDoEntity>) : AnalysisState
    data class SummaryDataState(val data: Map<String, Int>) : AnalysisState

    /**
     * A null count is a separate case from zero.
     */
    data class TotalFocusCountState(val count: Long?): AnalysisState


    //选择日期情况下的数据
    data class SelectDayAllAimState(val tasks: List<TaskEntity>) : AnalysisState
    /**
     * Same payload shape as SelectDayAllAimState; match on the type, not the field.
     */
    data class SelectDayAllFocusState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectDayAllCountState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectDayProgressState(val tasks: List<TaskEntity>) : AnalysisState

    //选择周情况下数据
    data class SelectWeekAllAimState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectWeekAllFocusState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectWeekAllCountState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectWeekAllProgressState(val tasks: List<TaskEntity>) : AnalysisState

    //选择月情况下数据
    data class SelectMonthAllAimState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectMonthAllFocusState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectMonthAllCountState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectMonthAllProgressState(val tasks: List<TaskEntity>) : AnalysisState

    //选择年度情况下数据
    data class SelectYearAllAimState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectYearAllFocusState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectYearAllCountState(val tasks: List<TaskEntity>) : AnalysisState
    data class SelectYearAllProgressState(val tasks: List<TaskEntity>) : AnalysisState

    //周、月、年专注次数
    data class WeekTotalFocusCountState(val count: Long?): AnalysisState
    /**
     * Nullable like TotalFocusCountState.
     */
    data class MonthTotalFocusCountState(val count: Long?): AnalysisState
    data class YearTotalFocusCountState(val count: Long?): AnalysisState
}
