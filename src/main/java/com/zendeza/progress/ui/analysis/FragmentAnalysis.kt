/*
 * Shows task statistics for a chosen day, week, month or year. Four tabs pick the kind of period,
 * and two arrows step the chosen date back or forward. Each change ends in getSelectData, which
 * asks AnalysisViewModel to load that period. The results arrive as AnalysisState values collected
 * in initObservers, which routes them to three list adapters, a focus pie chart, a count bar
 * chart, a goal progress view and the summary counters. selectTab and the four select* date fields
 * are the state that every handler reads. The lateinit adapters are created in initView and
 * written by the observers, so no state may be handled before initView has run.
 */
package com.zendeza.progress.ui.analysis

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.zendeza.base.R.color
import com.zendeza.base.ext.collectState
import com.zendeza.base.util.BindViewUtils
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingFragment
import com.zendeza.progress.databinding.FragmentAnalysisBinding
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.ui.analysis.adapter.AnalysisAnimAdapter
import com.zendeza.progress.ui.analysis.adapter.AnalysisFocusAdapter
import com.zendeza.progress.ui.analysis.adapter.AnalysisProgressAdapter
import com.zendeza.progress.ui.analysis.view.RoundedBarChartRenderer
import com.zendeza.progress.utilities.COLOR_LIST
import com.zendeza.progress.utilities.getDateTimestamp
import com.zendeza.progress.utilities.getLastDateString
import com.zendeza.progress.utilities.getLastMonth2
import com.zendeza.progress.utilities.getLastWeekDay
import com.zendeza.progress.utilities.getNextMonth2
import com.zendeza.progress.utilities.getNextWeekDay
import com.zendeza.progress.utilities.getTomorrowString
import com.zendeza.progress.utilities.getWeekDateTimestamp
import com.zendeza.progress.utilities.getWeekInt
import com.zendeza.progress.utilities.secondTime
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.widget.CustomPieChartRenderer
import com.zendeza.progress.widget.SpacesItemDecoration
import java.util.Date

/**
 * Builds on ViewBindingFragment; its initView, initObservers, initData and listener overrides
 * below set up the screen, and binding refers to the inflated FragmentAnalysisBinding.
 */
class FragmentAnalysis : ViewBindingFragment<FragmentAnalysisBinding>() {
    private lateinit var analysisProgressAdapter: AnalysisProgressAdapter
    private lateinit var analysisFocusAdapter: AnalysisFocusAdapter
    private val viewModel: AnalysisViewModel by viewModels()
    private var isInit = false
    private lateinit var analysisAnimAdapter: AnalysisAnimAdapter
    private var selectTab = 0  // 0:今日 1:本周 2:本月 3:本年
    /**
     * Each chosen period is kept as text in the format its helpers parse. selectWeek holds any
     * date inside the week. All four fields start at the current date when the fragment is
     * created.
     */
    private var selectDay = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    private var selectWeek = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    private var selectMonth = TimeUtils.date2String(Date(), "yyyy-MM")
    private var selectYear = TimeUtils.date2String(Date(), "yyyy")

    /**
     * Turns tasks into bar items and keeps only those whose dailyOperateCount is above zero. If
     * every count is zero the result is empty and the bar chart shows its no-data text. The task's
     * colorInt is carried as the colour text that showCountBarChart later parses.
     */
    private fun getCountBarChartData(tasks: List<TaskEntity>): MutableList<CountDataModel> {
        val dataList = mutableListOf<CountDataModel>()
        for (task in tasks) {
            if (task.dailyOperateCount.toFloat() > 0f) {
                val item = CountDataModel(
                    task.title,
                    task.dailyOperateCount.toInt(),
                    task.colorInt
                )
                dataList.add(item)
            }
        }
        return dataList
    }

    /**
     * Makes one pie slice per task with positive dailyTotalFocusTime, labelled with the task
     * title. Slice sizes are proportional, so tasks with 90 and 30 units of focus time take 75%
     * and 25% of the ring.
     */
    private fun getFocusPieChartData(tasks: List<TaskEntity>): MutableList<PieEntry> {
        val pieEntryList = mutableListOf<PieEntry>()
        for (task in tasks) {
            if (task.dailyTotalFocusTime > 0) {
                val pieValue: Float = task.dailyTotalFocusTime.toFloat()
                val pieEntry = PieEntry(pieValue, task.title)
                pieEntryList.add(pieEntry)
            }
        }
        return pieEntryList
    }

    /**
     * Shows goal items two per row, reusing the focus item layout. The spacing decoration is only
     * added when none is present, so repeated calls do not stack the spacing.
     */
    private fun initAnimRecyclerView() {
        analysisAnimAdapter = AnalysisAnimAdapter(R.layout.item_analysis_focus)
        binding.rvAnim.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvAnim.adapter = analysisAnimAdapter
        if (binding.rvAnim.itemDecorationCount == 0) {
            binding.rvAnim.addItemDecoration(SpacesItemDecoration(12, 5, 1))
        }
    }

    private fun initFocusRecyclerView() {
        analysisFocusAdapter = AnalysisFocusAdapter(R.layout.item_analysis_focus)
        binding.rvFocus.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvFocus.adapter = analysisFocusAdapter
        if (binding.rvFocus.itemDecorationCount == 0) {
            binding.rvFocus.addItemDecoration(SpacesItemDecoration(12, 5, 1))
        }
    }

    /**
     * Builds a single-column list of progress items with vertical spacing, guarded the same way
     * against adding the decoration twice.
     */
    private fun initProgressRecyclerView() {
        analysisProgressAdapter = AnalysisProgressAdapter(R.layout.item_analysis_progress)
        binding.rvProgress.adapter = analysisProgressAdapter
        binding.rvProgress.layoutManager = LinearLayoutManager(context)
        if (binding.rvProgress.itemDecorationCount == 0) {
            binding.rvProgress.addItemDecoration(SpacesItemDecoration(20, 1))
        }
    }

    private fun initTab() {
        updateTabSelection()
    }

    /**
     * Attaches a placeholder only when the adapter's data is empty and no empty layout exists yet.
     * Once set, the placeholder is kept and reused for later empty results. When data is present
     * nothing changes.
     */
    private fun setEmptyView(adapter: BaseQuickAdapter<*, *>, layoutId: Int, tips: Int) {
        if (adapter.data.isEmpty()) {
            if (adapter.emptyLayout == null) {
                // The layout is inflated against the adapter's RecyclerView so its layout params
                // resolve, but with attach set to false, because setEmptyView adds it itself.
                val customEmptyLayout: View = LayoutInflater.from(requireContext()).inflate(
                    layoutId,
                    adapter.recyclerView,
                    false
                )
                // tv_tips is found with a safe call, so a layout without that id keeps its own
                // text.
                val tv = customEmptyLayout.findViewById<TextView>(R.id.tv_tips)
                tv?.text = getString(tips)
                adapter.setEmptyView(customEmptyLayout)
            }
        }
    }


    /**
     * Starts one load for the active tab and passes only that tab's date field. A selectTab
     * outside 0..3 loads nothing. Results come back later through the states handled in
     * initObservers.
     */
    fun getSelectData() {
        when (selectTab) {
            0 -> {
                viewModel.getSelectDayData(selectDay)
            }

            1 -> {
                viewModel.getSelectWeekData(selectWeek)
            }

            2 -> {
                viewModel.getSelectMonthData(selectMonth)
            }

            3 -> {
                viewModel.getSelectYearData(selectYear)
            }
        }
    }

    /**
     * First load after setup. onResume also calls getSelectData, so each return to the screen
     * reloads the chosen period.
     */
    override fun initData() {
        super.initData()
        getSelectData()
    }

    override fun initObservers() {
        // Each data kind has one state per period kind, and the four cases of a group are handled
        // the same way. Adding a period kind therefore needs one new case in each group here.
        // States that are not listed fall into the empty else branch.
        viewModel.collectState(this) { state ->
            when (state) {
                is AnalysisState.SelectDayAllFocusState -> {
                    // The focus list and the pie get the same task list. The pie drops tasks with
                    // no focus time, while the list keeps them all.
                    analysisFocusAdapter.setList(state.tasks)
                    showFocusPieChart(
                        binding.pieChartFocus,
                        getFocusPieChartData(state.tasks),
                    )
                }

                is AnalysisState.SelectWeekAllFocusState -> {
                    analysisFocusAdapter.setList(state.tasks)
                    showFocusPieChart(
                        binding.pieChartFocus,
                        getFocusPieChartData(state.tasks),
                    )
                }

                is AnalysisState.SelectMonthAllFocusState -> {
                    analysisFocusAdapter.setList(state.tasks)
                    showFocusPieChart(
                        binding.pieChartFocus,
                        getFocusPieChartData(state.tasks),
                    )
                }

                is AnalysisState.SelectYearAllFocusState -> {
                    analysisFocusAdapter.setList(state.tasks)
                    showFocusPieChart(
                        binding.pieChartFocus,
                        getFocusPieChartData(state.tasks),
                    )
                }

                is AnalysisState.SelectDayProgressState -> {
                    // The list is replaced before setEmptyView runs, because setEmptyView acts
                    // only when adapter.data is already empty.
                    analysisProgressAdapter.setList(state.tasks)
                    setEmptyView(analysisProgressAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.SelectWeekAllProgressState -> {
                    analysisProgressAdapter.setList(state.tasks)
                    setEmptyView(analysisProgressAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.SelectMonthAllProgressState -> {
                    analysisProgressAdapter.setList(state.tasks)
                    setEmptyView(analysisProgressAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.SelectYearAllProgressState -> {
                    analysisProgressAdapter.setList(state.tasks)
                    setEmptyView(analysisProgressAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.SelectDayAllCountState -> {
                    // The bar chart keeps no list of its own; showCountBarChart rebuilds it from
                    // the state's tasks every time.
                    showCountBarChart(binding.barChartCount, getCountBarChartData(state.tasks))
                }

                is AnalysisState.SelectWeekAllCountState -> {
                    showCountBarChart(binding.barChartCount, getCountBarChartData(state.tasks))
                }

                is AnalysisState.SelectMonthAllCountState -> {
                    showCountBarChart(binding.barChartCount, getCountBarChartData(state.tasks))
                }

                is AnalysisState.SelectYearAllCountState -> {
                    showCountBarChart(binding.barChartCount, getCountBarChartData(state.tasks))
                }

                is AnalysisState.SelectDayAllAimState -> {
                    // Goal list, handled like the progress list: set the data first, then add the
                    // placeholder if the result is empty.
                    analysisAnimAdapter.setList(state.tasks)
                    setEmptyView(analysisAnimAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.SelectWeekAllAimState -> {
                    analysisAnimAdapter.setList(state.tasks)
                    setEmptyView(analysisAnimAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.SelectMonthAllAimState -> {
                    analysisAnimAdapter.setList(state.tasks)
                    setEmptyView(analysisAnimAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.SelectYearAllAimState -> {
                    analysisAnimAdapter.setList(state.tasks)
                    setEmptyView(analysisAnimAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                is AnalysisState.AllAimState -> {
                    var enbaleCount = 0   // 未完成
                    var disableCount = 0   // 已完成
                    // Counts only tasks scheduled on the weekday of selectDay, whatever tab is
                    // active. A task matches when selectDays contains the number getWeekInt gives
                    // for that weekday, as text. A scheduled task counts as done once its count
                    // reaches dailyGoalTotal: a goal of 5 with count 5 is done, and count 4 is
                    // still open.
                    for (task in state.tasks) {
                        val selectDaysList = task.selectDays
                        val chineseWeek = TimeUtils.getChineseWeek(
                            TimeUtils.string2Date(
                                selectDay,
                                "yyyy-MM-dd"
                            )
                        )
                        if (selectDaysList.contains(getWeekInt(chineseWeek).toString())) {
                            if (task.dailyGoalTotal.toFloat() <= task.count.toFloat()) {
                                disableCount++
                            } else {
                                enbaleCount++
                            }
                        }
                    }
                    // With no scheduled tasks both counts stay 0, and the progress view shows 0/0.
                    setTodyAnimProgress(enbaleCount, disableCount)
                }

                is AnalysisState.TotalFocusCountState -> {
                    // A null total is shown as zero time. All four period variants write the same
                    // label through secondTime.
                    binding.tvFocusTotal.text = secondTime(state.count ?: 0L, requireContext())
                }

                is AnalysisState.WeekTotalFocusCountState -> {
                    binding.tvFocusTotal.text = secondTime(state.count ?: 0L, requireContext())
                }

                is AnalysisState.MonthTotalFocusCountState -> {
                    binding.tvFocusTotal.text = secondTime(state.count ?: 0L, requireContext())
                }

                is AnalysisState.YearTotalFocusCountState -> {
                    binding.tvFocusTotal.text = secondTime(state.count ?: 0L, requireContext())
                }

                is AnalysisState.SummaryDataState -> {
                    // The map goes straight to the five summary counters; missing keys show 0.
                    updateSummaryData(state.data)
                }
                else -> {}
            }
        }
    }

    override fun initView() {
        // Moves the toolbar below the system bars by setting its top margin to the inset. The cast
        // needs the toolbar's parent to be a LinearLayout. The insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.layoutParams = (binding.toolbar.layoutParams as LinearLayout.LayoutParams).apply {
                topMargin = statusBarInsets.top
            }
            // 原样返回 insets
            insets
        }
        // Creates the adapters that the state handlers in initObservers write to.
        initProgressRecyclerView()
        initAnimRecyclerView()
        initFocusRecyclerView()
        // Highlights the tab that matches the starting selectTab.
        initTab()
        binding.ivTimeline.setOnClickListener {
            startActivity(Intent(requireContext(),ActivityTimeline::class.java))
        }
    }

        /**
         * Every period change follows the same order: update the fields, redraw the tab highlight,
         * date label and forward arrow, then request data. This way the labels already match the
         * period while the load is pending.
         */
        override fun listener() {
        // 今日
        binding.tvDay.setOnClickListener {
            // Tapping the active tab again does nothing. Switching to the day tab resets selectDay
            // to today and drops any earlier browsing.
            if (selectTab != 0) {
                selectTab = 0
                selectDay = TimeUtils.date2String(Date(), "yyyy-MM-dd")
                updateTabSelection()
                updateDateDisplay()
                updateNextButtonVisibility()
                getSelectData()
            }
        }

        // 本周
        binding.tvWeek.setOnClickListener {
            // 功能检查
            val currentTime = CheckUtil.checkV(System.currentTimeMillis())
            val middleTime = CheckUtil.expectedValue
            // An exception from BindViewUtils.isV is treated as false and does not escape the
            // click handler.
            val isV = try {
                BindViewUtils.isV()
            } catch (e: Exception) {
                false
            }
            // If validateToken rejects the token built from these three values, a message is shown
            // and the handler returns before touching selectTab. The current tab and its data stay
            // as they were.
            val token = CheckUtil.generateExecToken(currentTime, middleTime, isV)
            if (!CheckUtil.validateToken(token)) {
                showShort(R.string.please_upgrade_membership)
                return@setOnClickListener
            }
            // Switching to the week tab resets selectWeek to today, since any day inside a week
            // identifies it.
            if (selectTab != 1) {
                selectTab = 1
                selectWeek = TimeUtils.date2String(Date(), "yyyy-MM-dd")
                updateTabSelection()
                updateDateDisplay()
                updateNextButtonVisibility()
                getSelectData()
            }
        }

        // 本月
        binding.tvMonth.setOnClickListener {
            // 功能检查
            val currentTime = CheckUtil.checkV(System.currentTimeMillis())
            val middleTime = CheckUtil.expectedValue
            val isV = try {
                BindViewUtils.isV()
            } catch (e: Exception) {
                false
            }
            // Same gate as the week tab; on failure selectTab and selectMonth keep their values.
            val token = CheckUtil.generateExecToken(currentTime, middleTime, isV)
            if (!CheckUtil.validateToken(token)) {
                showShort(R.string.please_upgrade_membership)
                return@setOnClickListener
            }
            if (selectTab != 2) {
                selectTab = 2
                // The month is stored as yyyy-MM, the form that getLastMonth2, getNextMonth2 and
                // updateDateDisplay expect.
                selectMonth = TimeUtils.date2String(Date(), "yyyy-MM")
                updateTabSelection()
                updateDateDisplay()
                updateNextButtonVisibility()
                getSelectData()
            }
        }

        // 本年
        binding.tvYear.setOnClickListener {
            // 功能检查
            val currentTime = CheckUtil.checkV(System.currentTimeMillis())
            val middleTime = CheckUtil.expectedValue
            val isV = try {
                BindViewUtils.isV()
            } catch (e: Exception) {
                false
            }
            // Same gate again before the year tab can be chosen.
            val token = CheckUtil.generateExecToken(currentTime, middleTime, isV)
            if (!CheckUtil.validateToken(token)) {
                showShort(R.string.please_upgrade_membership)
                return@setOnClickListener
            }
            if (selectTab != 3) {
                selectTab = 3
                // The year is four-digit text that the arrow handlers step with integer
                // arithmetic.
                selectYear = TimeUtils.date2String(Date(), "yyyy")
                updateTabSelection()
                updateDateDisplay()
                updateNextButtonVisibility()
                getSelectData()
            }
        }

        // 前一个
        binding.ivLastDate.setOnClickListener {
            // Moves only the field of the active tab back one period; the other fields keep their
            // values.
            when (selectTab) {
                0 -> {
                    selectDay = getLastDateString(selectDay)
                }
                1 -> {
                    selectWeek = getLastWeekDay(selectWeek)
                }
                2 -> {
                    selectMonth = getLastMonth2(selectMonth)
                }
                3 -> {
                    // The year is parsed, decreased by one and stored back as text, so year N
                    // becomes N-1.
                    selectYear = (selectYear.toInt() - 1).toString()
                }
            }

            // There is no lower bound, so going back is always possible. Only the forward arrow is
            // limited, by updateNextButtonVisibility.
            updateDateDisplay()
            updateNextButtonVisibility()
            getSelectData()
        }

        // 后一个
        binding.ivNextDate.setOnClickListener {
            // The forward handler has no upper check of its own. Making ivNextDate invisible once
            // the current period is reached is what stops it, because invisible views take no
            // clicks.
            when (selectTab) {
                0 -> {
                    selectDay = getTomorrowString(selectDay)
                }
                1 -> {
                    selectWeek = getNextWeekDay(selectWeek)
                }
                2 -> {
                    selectMonth = getNextMonth2(selectMonth)
                }
                3 -> {
                    selectYear = (selectYear.toInt() + 1).toString()
                }
            }

            updateDateDisplay()
            updateNextButtonVisibility()
            getSelectData()
        }

        // 更多设置
        binding.ivMore.setOnClickListener {
            // Opens the module settings screen through moduleSettingsLauncher, so a RESULT_OK
            // return can refresh which sections are visible.
            val intent = Intent(requireActivity(), AnalysisVisibleActivity::class.java)
            moduleSettingsLauncher.launch(intent)
        }

        // 初始化界面并设置模块显示状态
        updateModulesVisibility()

        // Sets the date label and forward arrow for the default tab when the listeners are
        // installed.
        updateDateDisplay()
        updateNextButtonVisibility()
    }

    // 更新日期显示
    private fun updateDateDisplay() {
        when (selectTab) {
            0 -> {
                // Day mode shows month and day without leading zeros, followed by the weekday name
                // from TimeUtils.getChineseWeek.
                val date = TimeUtils.string2Date(selectDay, "yyyy-MM-dd")
                val month = TimeUtils.date2String(date, "M")
                val day = TimeUtils.date2String(date, "d")
                val week = TimeUtils.getChineseWeek(TimeUtils.string2Date(selectDay, "yyyy-MM-dd"))
                binding.tvSelectDate.text = "$month" + "月" + "$day" + "日" + " $week"
            }
            1 -> {
                val date = TimeUtils.string2Date(selectWeek, "yyyy-MM-dd")
                // The week label spans the Monday and Sunday timestamps from getWeekDateTimestamp.
                // A missing map or key falls back to 0L, the epoch, formatted with the same MM月dd日
                // pattern.
                val map: Map<String, Long>? = getWeekDateTimestamp(selectWeek)
                val week1 = map?.get("mondayDate") ?: 0L
                val month1 = TimeUtils.millis2String(week1, "MM月dd日")
                val week2 = map?.get("sundayDate") ?: 0L
                val month2 = TimeUtils.millis2String(week2, "MM月dd日")
                binding.tvSelectDate.text = "${month1}-${month2}"
            }
            2 -> {
                // selectMonth must contain '-' so the split gives the year first and the month
                // second.
                val strArr = selectMonth.split("-")
                binding.tvSelectDate.text = "${strArr[0]}年${strArr[1]}月"
            }
            3 -> {
                binding.tvSelectDate.text = "${selectYear}年"
            }
        }
    }

    // 更新下一日期按钮可见性
    private fun updateNextButtonVisibility() {
        // Today, this month and this year use the same formats as the select fields, so equal text
        // means the same period.
        val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        val thisMonth = TimeUtils.date2String(Date(), "yyyy-MM")
        val thisYear = TimeUtils.date2String(Date(), "yyyy")

        val isCurrentPeriod = when (selectTab) {
            0 -> {
                // 今日模式：只有当前不是今天时可以向后翻
                selectDay == today
            }
            1 -> {
                // 本周模式：检查所选周是否是本周
                val map: Map<String, Long>? = getWeekDateTimestamp(selectWeek)
                val mondayDate = map?.get("mondayDate") ?: 0L
                val sundayDate = map?.get("sundayDate") ?: 0L
                val nowDate = getDateTimestamp(today)
                mondayDate <= nowDate && nowDate <= sundayDate
            }
            2 -> {
                // 本月模式：只有当前不是本月时可以向后翻
                selectMonth == thisMonth
            }
            3 -> {
                // 本年模式：只有当前不是本年时可以向后翻
                selectYear == thisYear
            }
            else -> false
        }

        // 已是当前周期时隐藏向后箭头
        binding.ivNextDate.visibility = if (isCurrentPeriod) View.INVISIBLE else View.VISIBLE
    }

    // 更新标签选中状态
    private fun updateTabSelection() {
        // All four backgrounds are cleared first so that at most one tab is highlighted. A
        // selectTab outside 0..3 leaves none highlighted.
        binding.tvDay.setBackgroundResource(0)
        binding.tvWeek.setBackgroundResource(0)
        binding.tvMonth.setBackgroundResource(0)
        binding.tvYear.setBackgroundResource(0)

        when (selectTab) {
            0 -> binding.tvDay.setBackgroundResource(R.drawable.shape_radius100)
            1 -> binding.tvWeek.setBackgroundResource(R.drawable.shape_radius100)
            2 -> binding.tvMonth.setBackgroundResource(R.drawable.shape_radius100)
            3 -> binding.tvYear.setBackgroundResource(R.drawable.shape_radius100)
        }
    }

    /**
     * Shows done over total and passes the percentage to animProgressView: 3 done and 1 open gives
     * 3/4 and 75.0. When both are zero the division is 0.0/0.0, which gives NaN and is replaced by
     * 0.0.
     */
    private fun setTodyAnimProgress(eunbale: Int, disable: Int) {
        binding.tvTodayAnim.text = "目标达成 $disable/${(eunbale + disable)}"
        val animPercent = disable.toDouble() * 100f / (eunbale + disable).toDouble()
        val animPercentDouble = if (animPercent.isNaN()) 0.0 else animPercent
        binding.animProgressView.setProgressPercentage(animPercentDouble)
    }

    // 根据配置设置模块显示状态
    private fun updateModulesVisibility() {
        // Each section is shown when at least one entry of its type is in the visible list from
        // AnalysisModuleConfigManager. Otherwise it is set to GONE so it takes no space. This runs
        // when the listeners are set and again after the settings screen returns RESULT_OK.
        val visibleModules = AnalysisModuleConfigManager.getVisibleModules(requireContext())

        binding.layoutSummary.visibility = if (visibleModules.any { it.type == AnalysisModuleType.SUMMARY })
            View.VISIBLE else View.GONE

        binding.layoutProgress.visibility = if (visibleModules.any { it.type == AnalysisModuleType.PROGRESS })
            View.VISIBLE else View.GONE

        binding.layoutAim.visibility = if (visibleModules.any { it.type == AnalysisModuleType.AIM })
            View.VISIBLE else View.GONE

        binding.layoutFocus.visibility = if (visibleModules.any { it.type == AnalysisModuleType.FOCUS })
            View.VISIBLE else View.GONE

        binding.layoutCount.visibility = if (visibleModules.any { it.type == AnalysisModuleType.COUNT })
            View.VISIBLE else View.GONE
    }

    // 返回结果的处理
    private val moduleSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code, such as leaving the settings screen with back, keeps the
            // sections as they were.
            updateModulesVisibility() // 模块显示配置更新后刷新界面
        }
    }

    private fun updateSummaryData(data: Map<String, Int>) {
        binding.tvProgressCount.text = data["progress"]?.toString() ?: "0"
        binding.tvTodoCount.text = data["todo"]?.toString() ?: "0"
        binding.tvCountCount.text = data["count"]?.toString() ?: "0"
        binding.tvAimCount.text = data["aim"]?.toString() ?: "0"
        binding.tvFocusCount.text = data["focus"]?.toString() ?: "0"
    }

    /**
     * Rebuilds the renderer, data set and styling on every call. Colours come from COLOR_LIST
     * resource ids resolved against the context, and MPAndroidChart reuses them in turn when there
     * are more slices than colours.
     */
    private fun showFocusPieChart(pieChart: PieChart, pieEntryList: MutableList<PieEntry>) {
        val renderer = CustomPieChartRenderer(pieChart, 10f)
        pieChart.renderer = renderer

        // The empty label is fine here because the legend is turned off below.
        val dataSet = PieDataSet(pieEntryList, "")
        val colors = ArrayList<Int>()
        for (colorRes in COLOR_LIST) {
            colors.add(ContextCompat.getColor(requireContext(), colorRes.toInt()))  // 转换为颜色值
        }
        dataSet.colors = colors  // 设置颜色集合
        val pieData = PieData(dataSet)

        dataSet.valueLinePart1Length = 0.6f   //v1长度，占饼图渣渣块半径比例
        dataSet.valueLinePart2Length = 0.3f   // v2长度，占饼图渣渣块半径比例
        dataSet.valueLineWidth = 2f          // 指示线宽度
        dataSet.valueLinePart1OffsetPercentage = 115f    // 饼图外侧指示线
        dataSet.isUsingSliceColorAsValueLineColor = true  // 指示线和饼图区域颜色一致

        val desc = Description()
        desc.isEnabled = false
        pieChart.setNoDataText(getString(R.string.no_statistics))
        pieChart.setNoDataTextColor(ContextCompat.getColor(requireContext(), color.colorHint))  // 根据颜色值设置无数据文本颜色
        val paint = pieChart.getPaint(PieChart.PAINT_INFO)  // 获取文本画笔
        paint.textSize = SizeUtils.dp2px(13f).toFloat()

        pieChart.description = desc
        pieChart.rotationAngle = -15f   // 初始旋转角度
        dataSet.valueLineColor = Color.GRAY  // 引导线颜色
        dataSet.valueLinePart1OffsetPercentage

        dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.xValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        dataSet.sliceSpace = 1f  // 每个饼块间隔
        dataSet.isHighlightEnabled = true
        val l: Legend = pieChart.legend
        l.isEnabled = false

        // The wide left and right offsets leave room for the value lines and labels drawn outside
        // the slices.
        pieChart.setExtraOffsets(45f, 10f, 45f, 10f)  // 边距
        pieChart.isDrawHoleEnabled = true   // 是否显示中间空心
        pieChart.holeRadius = 50f   // 半径
        pieChart.isRotationEnabled = true   // 是否可旋转
        pieChart.isHighlightPerTapEnabled = true  // 点击突出
        pieChart.animateY(1400, Easing.EaseInOutQuad)   // 旋转动画
        pieChart.setDrawEntryLabels(true)   // 饼图上显示文字信息
        pieChart.setDrawCenterText(false)  // 是否显示饼图中心文本
        pieData.setDrawValues(true)
        // Slice values are shown as durations: each value is cut to a Long and passed to
        // secondTime, the same helper used for tvFocusTotal.
        pieData.setValueFormatter(object : com.github.mikephil.charting.formatter.ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val str = value.toString() + ""
                return if (str.isEmpty()) {
                    str
                } else secondTime(value.toLong(),requireContext()).toString()  // 返回格式化后的时长

            }
        })
        pieChart.setEntryLabelColor(ContextCompat.getColor(requireContext(), color.colorTextBlack))  // 饼图上文本信息颜色
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(ContextCompat.getColor(requireContext(), color.colorTextBlack))  // 饼图上文本信息颜色
        // An empty list sets data to null, so the chart draws its no-data text in the hint colour
        // instead of an empty ring.
        if (pieEntryList.isNotEmpty()) {
            pieChart.data = pieData
        } else {
            pieChart.data = null
        }
        // postInvalidate asks for a redraw so the new data and renderer take effect.
        pieChart.postInvalidate()
    }

    /**
     * Draws one bar per item at x = index, with rounded tops from RoundedBarChartRenderer using a
     * 5dp radius and a 20dp top offset. Scaling is off and dragging is on, so long lists can be
     * scrolled sideways.
     */
    private fun showCountBarChart(
        barChart: BarChart,
        dataList: List<CountDataModel>,
    ) {
        // 基本图表设置
        barChart.apply {
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)  // 显示数值在条形上方
            description.isEnabled = false
            legend.isEnabled = false
            isScaleEnabled = false  // 禁止缩放
            isDragEnabled = true    // 允许拖动
            setNoDataText(getString(R.string.no_statistics))
            setNoDataTextColor(ContextCompat.getColor(requireContext(), color.colorHint))
            setHighlightPerTapEnabled(false)
            setHighlightFullBarEnabled(false)

            // 圆角半径
            val radius = SizeUtils.dp2px(5f).toFloat()
            val topOffset = SizeUtils.dp2px(20f).toFloat()
            // 创建并设置自定义渲染器
            renderer = RoundedBarChartRenderer(this, animator, viewPortHandler, radius, topOffset)
        }

        // X轴设置
        barChart.xAxis.apply {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
            // A granularity of 1 keeps labels on whole x values, matching one bar per index.
            granularity = 1f
            textColor = ContextCompat.getColor(requireContext(), color.colorTextBlack)
            textSize = 12f // sp
            // Asks for as many labels as there are bars, without forcing that exact count.
            setLabelCount(dataList.size, false)
            valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    // Names longer than four characters are split after the first two onto a
                    // second line, so a six-character name becomes 2 + 4 characters. Indexes
                    // outside the list get an empty label.
                    val index = value.toInt()
                    return if (index >= 0 && index < dataList.size) {
                        val str = dataList[index].name
                        if (str.length > 4){
                            val str1 = str.substring(0,2)
                            val str2 = str.substring(2)
                            "$str1\n${str2}"
                        }else{
                            str
                        }
                    } else {
                        ""
                    }
                }
            }
        }
        // Y轴设置
        barChart.axisLeft.apply {
            setDrawAxisLine(false) // 隐藏 Y 轴线
            textColor = Color.LTGRAY // 浅灰色字体
            gridColor = Color.parseColor("#E0E0E0") // 网格线颜色
            enableGridDashedLine(10f, 10f, 0f) // 虚线网格线
            // Starting the axis at 0 keeps bar heights proportional to the counts.
            axisMinimum = 0f // 从0开始

        }
        barChart.axisRight.isEnabled = false

        // 如果没有数据，清空数据
        if (dataList.isEmpty()) {
            // The axis setup above still runs for empty input. Clearing the data makes the chart
            // show its no-data text.
            barChart.data = null
            barChart.invalidate()
            return
        }
        // 创建数据条目
        val entries = ArrayList<BarEntry>()
        val colors = ArrayList<Int>()

        // 填充数据
        dataList.forEachIndexed { index, item ->
            val value = item.value.toFloat()
            entries.add(BarEntry(index.toFloat(), value))

            // 获取颜色
            try {
                // Colour text that Color.parseColor rejects falls back to a fixed blue, so one bad
                // colour never stops the chart.
                colors.add(Color.parseColor(item.colorHex))
            } catch (e: Exception) {
                // 如果颜色解析失败，使用默认颜色
                colors.add(Color.parseColor("#3D7CF3"))
            }
        }
        val dataSet = BarDataSet(entries, "Data Set").apply {
            this.colors = colors
            setDrawValues(true)            // 显示每个条形图的数值
            valueTextSize = 12f
            valueTextColor = Color.GRAY
            setHighLightAlpha(0) // 设置高亮透明度为0
            // Counts are shown as whole numbers without a decimal part.
            valueFormatter = object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return value.toInt().toString()
                }
            }
        }
        val barData = BarData(dataSet).apply {
            // Each bar takes 0.3 of the one-unit slot between x indexes.
            barWidth = 0.3f  // 宽
        }
        barChart.data = barData
        // 最大显示6条
        if (dataList.size > 6) {
            barChart.setVisibleXRangeMaximum(6f)
            barChart.moveViewToX(0f)
        } else {
            barChart.setVisibleXRangeMaximum(dataList.size.toFloat())
        }
        barChart.animateY(1000)
        barChart.invalidate()
    }

    /**
     * Reloads the chosen period each time the fragment resumes, so data changed on other screens
     * shows up.
     */
    override fun onResume() {
        super.onResume()
        getSelectData()
    }

    /**
     * Holds the name, count and colour text for one bar. colorHex must be a colour
     * Color.parseColor accepts; otherwise the default colour is used.
     */
    data class CountDataModel(
        val name: String,
        val value: Int,
        val colorHex: String
    )
}
