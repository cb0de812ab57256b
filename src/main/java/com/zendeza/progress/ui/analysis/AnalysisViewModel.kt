package com.zendeza.progress.ui.analysis

import com.zendeza.base.mvi.MVIViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalysisViewModel : MVIViewModel<AnalysisIntent, AnalysisState>() {

    /**
     * 获取选中日期所有数据
     *
     * 一次性加载日分析所需的全部数据：进度列表、目标进度、专注时长、任务统计、总专注时间等。
     *
     * @param selectDay 选中的日期
     */
    fun getSelectDayData(selectDay: String) {
        // The day batch is the only one that also sends GetAllAim, and it uses GetTotalFocusCount
        // where the other periods use a period-specific total intent. A period loaded without its
        // matching intents leaves those states unset for that selection.
        sendIntent(AnalysisIntent.GetSelectDayAllProgress(selectDay))
        sendIntent(AnalysisIntent.GetAllAim(selectDay))
        sendIntent(AnalysisIntent.GetSelectDayAllAim(selectDay))
        sendIntent(AnalysisIntent.GetSelectDayAllCount(selectDay))
        sendIntent(AnalysisIntent.GetSelectDayAllFocus(selectDay))
        sendIntent(AnalysisIntent.GetTotalFocusCount(selectDay))
        // The first argument is a period key. The four loaders here pass "day", "week", "month"
        // and "year" with the same selection string they use for the other intents. Changing a key
        // here also requires matching it in loadSummaryData.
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
        // The week batch sends no GetAllAim. Its aims come only from GetSelectWeekAllAim.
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
        // The timeline takes a single date and is loaded independently of the period batches
        // above.
        sendIntent(AnalysisIntent.GetTimelineData(selectDate))
    }

    /**
     * Each branch reads on the IO dispatcher, then calls setState back in the calling coroutine's
     * context. Each intent yields exactly one state, so one period selection produces six or seven
     * separate states, and the view must handle each on its own. If a load throws, the exception
     * leaves this method and that intent sets no state.
     */
    override suspend fun onDispatchIntent(intent: AnalysisIntent) {
        when (intent) {
            is AnalysisIntent.GetAllAim -> {
                // Only getSelectDayData sends this intent, which loads aims alongside the
                // day-specific aims below.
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

}
