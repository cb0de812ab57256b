/*
 * Loads analysis statistics for a selected day, week, month or year, plus a day's timeline, and
 * publishes each result as its own state. The public getSelect…Data methods and getTimelineData
 * only enqueue intents through sendIntent. onDispatchIntent matches each intent, runs its loader
 * on Dispatchers.IO and hands the loaded value to setState wrapped in the matching AnalysisState
 * subtype. Each loader casts its intent back to the single subtype whose branch calls it and
 * forwards that intent's field to AnalysisDataBaseHelper. Day-level queries first convert the day
 * string with getDateTimestamp; week, month, year, summary and timeline queries pass their strings
 * unchanged.
 */
package com.zendeza.progress.ui.analysis

import com.zendeza.base.mvi.MVIViewModel
import com.zendeza.progress.db.AnalysisDataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.TaskRecordItem
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.utilities.getDateTimestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no fields of its own. Everything it loads leaves through setState, one call per intent, so
 * a screen receives several partial states rather than one combined snapshot.
 */
class AnalysisViewModel : MVIViewModel<AnalysisIntent, AnalysisState>() {

    /**
     * 获取选中日期所有数据
     *
     * 一次性加载日分析所需的全部数据：进度列表、目标进度、专注时长、任务统计、总专注时间等。
     *
     * @param selectDay 选中的日期
     */
    fun getSelectDayData(selectDay: String) {
        // A day sends seven intents, two more than week, month or year. GetAllAim and
        // GetTotalFocusCount exist only at day level, so the day screen must handle two state
        // types the other periods never produce.
        sendIntent(AnalysisIntent.GetSelectDayAllProgress(selectDay))
        sendIntent(AnalysisIntent.GetAllAim(selectDay))
        sendIntent(AnalysisIntent.GetSelectDayAllAim(selectDay))
        sendIntent(AnalysisIntent.GetSelectDayAllCount(selectDay))
        sendIntent(AnalysisIntent.GetSelectDayAllFocus(selectDay))
        sendIntent(AnalysisIntent.GetTotalFocusCount(selectDay))
        // The summary type is a lowercase literal that loadSummaryData matches exactly. A
        // different spelling such as "Day" falls through to the all-zero map instead of failing.
        sendIntent(AnalysisIntent.GetSummaryData("day", selectDay))
    }

    /**
     * 获取选中周所有数据
     *
     * 一次性加载周分析所需的全部数据：进度列表、目标进度、专注时长、任务统计、总专注时间等。
     *
     * @param selectWeek 选中的周
     */
    fun getSelectWeekData(selectWeek: String) {
        // The week string reaches the database helper exactly as given, with no getDateTimestamp
        // conversion as in the day intents. Its format must be one that AnalysisDataBaseHelper's
        // week queries accept.
        sendIntent(AnalysisIntent.GetSelectWeekAllProgress(selectWeek))
        sendIntent(AnalysisIntent.GetWeekTotalFocusCount(selectWeek))
        sendIntent(AnalysisIntent.GetSelectWeekAllFocus(selectWeek))
        sendIntent(AnalysisIntent.GetSelectWeekAllCount(selectWeek))
        sendIntent(AnalysisIntent.GetSelectWeekAllAim(selectWeek))
        sendIntent(AnalysisIntent.GetSummaryData("week", selectWeek))
    }

    /**
     * 获取选中月所有数据
     *
     * 一次性加载月分析所需的全部数据：进度列表、目标进度、专注时长、任务统计、总专注时间等。
     *
     * @param selectMonth 选中的月份
     */
    fun getSelectMonthData(selectMonth: String) {
        // This one month string fills every month intent, even though the loaders read it back
        // under the field names yearMonth, selectMonth and monthYear.
        sendIntent(AnalysisIntent.GetSelectMonthAllProgress(selectMonth))
        sendIntent(AnalysisIntent.GetMonthTotalFocusCount(selectMonth))
        sendIntent(AnalysisIntent.GetSelectMonthAllFocus(selectMonth))
        sendIntent(AnalysisIntent.GetSelectMonthAllCount(selectMonth))
        sendIntent(AnalysisIntent.GetSelectMonthAllAim(selectMonth))
        sendIntent(AnalysisIntent.GetSummaryData("month", selectMonth))
    }

    /**
     * 获取选中年所有数据
     *
     * 一次性加载年分析所需的全部数据：进度列表、目标进度、专注时长、任务统计、总专注时间等。
     *
     * @param selectYear 选中的年
     */
    fun getSelectYearData(selectYear: String) {
        // The year string is passed unconverted to every year query and to the year summary alike.
        sendIntent(AnalysisIntent.GetSelectYearAllProgress(selectYear))
        sendIntent(AnalysisIntent.GetYearTotalFocusCount(selectYear))
        sendIntent(AnalysisIntent.GetSelectYearAllFocus(selectYear))
        sendIntent(AnalysisIntent.GetSelectYearAllCount(selectYear))
        sendIntent(AnalysisIntent.GetSelectYearAllAim(selectYear))
        sendIntent(AnalysisIntent.GetSummaryData("year", selectYear))
    }

    /**
     * 获取时间线数据（任务 + 待办）
     *
     * @param selectDate 选中的日期
     */
    fun getTimelineData(selectDate: String) {
        sendIntent(AnalysisIntent.GetTimelineData(selectDate))
    }

    /**
     * Each branch suspends while its loader runs on Dispatchers.IO, then calls setState once
     * withContext has returned to the caller's context. Every loader is reached only from the
     * branch that matched its own intent type, which is what keeps the casts inside the loaders
     * from failing.
     */
    override suspend fun onDispatchIntent(intent: AnalysisIntent) {
        when (intent) {
            is AnalysisIntent.GetAllAim -> {
                // GetAllAim and GetSelectDayAllAim use the same day timestamp but run different
                // helper queries and publish to different states, AllAimState and
                // SelectDayAllAimState.
                val data = withContext(Dispatchers.IO) { loadAllAim(intent) }
                setState(AnalysisState.AllAimState(data))
            }

            is AnalysisIntent.GetSelectDayAllAim -> {
                val data = withContext(Dispatchers.IO) { loadSelectDayAllAim(intent) }
                setState(AnalysisState.SelectDayAllAimState(data))
            }

            is AnalysisIntent.GetSelectDayAllCount -> {
                val data = withContext(Dispatchers.IO) { loadSelectDayAllCount(intent) }
                setState(AnalysisState.SelectDayAllCountState(data))
            }

            is AnalysisIntent.GetSelectDayAllFocus -> {
                val data = withContext(Dispatchers.IO) { loadSelectDayAllFocus(intent) }
                setState(AnalysisState.SelectDayAllFocusState(data))
            }

            is AnalysisIntent.GetSelectDayAllProgress -> {
                val data = withContext(Dispatchers.IO) { loadSelectDayAllProgress(intent) }
                setState(AnalysisState.SelectDayProgressState(data))
            }

            is AnalysisIntent.GetTotalFocusCount -> {
                // The loaded value is a nullable Long, and a null result is wrapped into
                // TotalFocusCountState unchanged.
                val data = withContext(Dispatchers.IO) { loadTotalFocusCount(intent) }
                setState(AnalysisState.TotalFocusCountState(data))
            }

            is AnalysisIntent.GetSelectWeekAllProgress -> {
                val data = withContext(Dispatchers.IO) { loadSelectWeekAllProgress(intent) }
                setState(AnalysisState.SelectWeekAllProgressState(data))
            }

            is AnalysisIntent.GetWeekTotalFocusCount -> {
                val data = withContext(Dispatchers.IO) { loadWeekTotalFocusCount(intent) }
                setState(AnalysisState.WeekTotalFocusCountState(data))
            }

            is AnalysisIntent.GetSelectWeekAllFocus -> {
                val data = withContext(Dispatchers.IO) { loadSelectWeekAllFocus(intent) }
                setState(AnalysisState.SelectWeekAllFocusState(data))
            }

            is AnalysisIntent.GetSelectWeekAllCount -> {
                val data = withContext(Dispatchers.IO) { loadSelectWeekAllCount(intent) }
                setState(AnalysisState.SelectWeekAllCountState(data))
            }

            is AnalysisIntent.GetSelectWeekAllAim -> {
                val data = withContext(Dispatchers.IO) { loadSelectWeekAllAim(intent) }
                setState(AnalysisState.SelectWeekAllAimState(data))
            }

            is AnalysisIntent.GetSelectMonthAllProgress -> {
                val data = withContext(Dispatchers.IO) { loadSelectMonthAllProgress(intent) }
                setState(AnalysisState.SelectMonthAllProgressState(data))
            }

            is AnalysisIntent.GetMonthTotalFocusCount -> {
                val data = withContext(Dispatchers.IO) { loadMonthTotalFocusCount(intent) }
                setState(AnalysisState.MonthTotalFocusCountState(data))
            }

            is AnalysisIntent.GetSelectMonthAllFocus -> {
                val data = withContext(Dispatchers.IO) { loadSelectMonthAllFocus(intent) }
                setState(AnalysisState.SelectMonthAllFocusState(data))
            }

            is AnalysisIntent.GetSelectMonthAllCount -> {
                val data = withContext(Dispatchers.IO) { loadSelectMonthAllCount(intent) }
                setState(AnalysisState.SelectMonthAllCountState(data))
            }

            is AnalysisIntent.GetSelectMonthAllAim -> {
                val data = withContext(Dispatchers.IO) { loadSelectMonthAllAim(intent) }
                setState(AnalysisState.SelectMonthAllAimState(data))
            }

            is AnalysisIntent.GetSelectYearAllProgress -> {
                val data = withContext(Dispatchers.IO) { loadSelectYearAllProgress(intent) }
                setState(AnalysisState.SelectYearAllProgressState(data))
            }

            is AnalysisIntent.GetYearTotalFocusCount -> {
                val data = withContext(Dispatchers.IO) { loadYearTotalFocusCount(intent) }
                setState(AnalysisState.YearTotalFocusCountState(data))
            }

            is AnalysisIntent.GetSelectYearAllFocus -> {
                val data = withContext(Dispatchers.IO) { loadSelectYearAllFocus(intent) }
                setState(AnalysisState.SelectYearAllFocusState(data))
            }

            is AnalysisIntent.GetSelectYearAllCount -> {
                val data = withContext(Dispatchers.IO) { loadSelectYearAllCount(intent) }
                setState(AnalysisState.SelectYearAllCountState(data))
            }

            is AnalysisIntent.GetSelectYearAllAim -> {
                val data = withContext(Dispatchers.IO) { loadSelectYearAllAim(intent) }
                setState(AnalysisState.SelectYearAllAimState(data))
            }

            is AnalysisIntent.GetSummaryData -> {
                // For an unrecognised type the loader returns zeros rather than throwing, so
                // SummaryDataState is still set.
                val data = withContext(Dispatchers.IO) { loadSummaryData(intent) }
                setState(AnalysisState.SummaryDataState(data))
            }

            is AnalysisIntent.GetTimelineData -> {
                val tasks = withContext(Dispatchers.IO) { loadTimelineTasks(intent) }
                val todos = withContext(Dispatchers.IO) { loadTimelineTodos(intent) }
                setState(AnalysisState.TimelineDataState(tasks, todos))
            }

        }

    }

    /**
     * The day string is turned into a timestamp with getDateTimestamp before the query. Every
     * day-level loader below follows this pattern; from the week loaders on, strings go to the
     * helper directly.
     */
    private suspend fun loadAllAim(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getAllAim(getDateTimestamp((intent as AnalysisIntent.GetAllAim).selectDay))
    }

    private suspend fun loadSelectDayAllAim(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getSelectDayAllAim(getDateTimestamp((intent as AnalysisIntent.GetSelectDayAllAim).selectDay))
    }

    private suspend fun loadSelectDayAllCount(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getSelectDayAllCount(getDateTimestamp((intent as AnalysisIntent.GetSelectDayAllCount).selectDay))
    }

    private suspend fun loadSelectDayAllFocus(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getSelectDayAllFocus(getDateTimestamp((intent as AnalysisIntent.GetSelectDayAllFocus).selectDay))
    }

    /**
     * Uses getDateTimestamp in extension form on the string, where the other day loaders call it
     * as a function taking the string.
     */
    private suspend fun loadSelectDayAllProgress(intent: AnalysisIntent) = AnalysisDataBaseHelper.getSelectDayAllProgress(
        (intent as AnalysisIntent.GetSelectDayAllProgress).selectDay.getDateTimestamp()
    )

    /**
     * Returns Long? straight from the helper. No default is applied here, so callers of
     * TotalFocusCountState must handle null.
     */
    private suspend fun loadTotalFocusCount(intent: AnalysisIntent): Long? {
        return AnalysisDataBaseHelper.getTotalFocusCount(getDateTimestamp((intent as AnalysisIntent.GetTotalFocusCount).selectDay))
    }

    private suspend fun loadSelectWeekAllProgress(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getSelectWeekAllProgress((intent as AnalysisIntent.GetSelectWeekAllProgress).weekDate)
    }

    private suspend fun loadWeekTotalFocusCount(intent: AnalysisIntent): Long? {
        return AnalysisDataBaseHelper.getSelectWeekTotalFocusCount((intent as AnalysisIntent.GetWeekTotalFocusCount).weekDate)
    }

    /**
     * Declared without suspend, unlike its neighbours. It still stays off the main thread because
     * its only caller, a private branch of onDispatchIntent, wraps it in
     * withContext(Dispatchers.IO).
     */
    private fun loadSelectWeekAllFocus(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getSelectWeekAllFocus((intent as AnalysisIntent.GetSelectWeekAllFocus).weekDate)
    }

    private suspend fun loadSelectWeekAllCount(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectWeekAllCount((intent as AnalysisIntent.GetSelectWeekAllCount).weekDate)

    private suspend fun loadSelectWeekAllAim(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectWeekAllAim((intent as AnalysisIntent.GetSelectWeekAllAim).weekDate)

    /**
     * Any intent other than GetSelectMonthAllProgress throws ClassCastException at the cast.
     */
    private suspend fun loadSelectMonthAllProgress(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectMonthAllProgress((intent as AnalysisIntent.GetSelectMonthAllProgress).yearMonth)

    /**
     * Reads the month from a field named selectMonth, whereas the progress, focus and aim month
     * intents use yearMonth.
     */
    private suspend fun loadMonthTotalFocusCount(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectMonthTotalFocusCount((intent as AnalysisIntent.GetMonthTotalFocusCount).selectMonth)

    private suspend fun loadSelectMonthAllFocus(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectMonthAllFocus((intent as AnalysisIntent.GetSelectMonthAllFocus).yearMonth)

    /**
     * Reads the month from a field named monthYear. The value is still the same string that
     * getSelectMonthData passed in.
     */
    private suspend fun loadSelectMonthAllCount(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectMonthAllCount((intent as AnalysisIntent.GetSelectMonthAllCount).monthYear)

    private suspend fun loadSelectMonthAllAim(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectMonthAllAim((intent as AnalysisIntent.GetSelectMonthAllAim).yearMonth)

    /**
     * Year loaders forward the year field unchanged; the return types of these expression-bodied
     * forms are inferred from the helper.
     */
    private suspend fun loadSelectYearAllProgress(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectYearAllProgress((intent as AnalysisIntent.GetSelectYearAllProgress).year)

    private suspend fun loadYearTotalFocusCount(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectYearTotalFocusCount((intent as AnalysisIntent.GetYearTotalFocusCount).year)

    private suspend fun loadSelectYearAllFocus(intent: AnalysisIntent) = AnalysisDataBaseHelper
        .getSelectYearAllFocus((intent as AnalysisIntent.GetSelectYearAllFocus).year)

    /**
     * Written with an explicit List<TaskEntity> return type and a block body, but otherwise it
     * forwards the year the same way as the expression-bodied year loaders above.
     */
    private suspend fun loadSelectYearAllCount(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getSelectYearAllCount((intent as AnalysisIntent.GetSelectYearAllCount).year)
    }

    private suspend fun loadSelectYearAllAim(intent: AnalysisIntent): List<TaskEntity> {
        return AnalysisDataBaseHelper.getSelectYearAllAim((intent as AnalysisIntent.GetSelectYearAllAim).year)
    }

    private suspend fun loadSummaryData(intent: AnalysisIntent): Map<String, Int> {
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

    /**
     * Not a suspend function. It runs on IO only because onDispatchIntent wraps it, and it
     * forwards the selectDate string without timestamp conversion.
     */
    private fun loadTimelineTasks(intent: AnalysisIntent): List<TaskRecordItem> {
        return AnalysisDataBaseHelper.getTaskRecordsByDate((intent as AnalysisIntent.GetTimelineData).selectDate)
    }

    private fun loadTimelineTodos(intent: AnalysisIntent): List<ToDoEntity> {
        return AnalysisDataBaseHelper.getCompletedTodosByDate((intent as AnalysisIntent.GetTimelineData).selectDate)
    }
}
