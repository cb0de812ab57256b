/*
 * Shows one task's focus history: a header, a weekly line chart, a bar chart of monthly totals for
 * a year, a yearly contribution grid, and short lists of records and notes. Every query goes out
 * as a TaskIntent sent to TaskViewModel, and every answer comes back through the single collector
 * in initObservers, which chooses what to do by the state's type. initView reads the extras,
 * prepares the grid and both lists, then calls getData. When GetFocusTaskEntityResult arrives, it
 * fills the lateinit taskEntity, configures both charts and sends the week, month and list
 * queries. The arrow buttons change one of three selection fields and re-request only the matching
 * data, and results from the two launched screens trigger reloads.
 */
package com.zendeza.progress.ui.home

import android.app.ActivityOptions
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.DashPathEffect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.contributionview.ContributionView
import com.zendeza.contributionview.bean.Day
import com.zendeza.progress.R
import com.zendeza.progress.adapter.FocusRecordAdapter
import com.zendeza.progress.adapter.RecordNoteAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityFocusDetailBinding
import com.zendeza.progress.db.entity.DurationDayTimeEntity
import com.zendeza.progress.db.entity.DurationMonthTimeEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.utilities.*
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import java.util.Date

class FocusDetailActivity : ViewBindingActivity<ActivityFocusDetailBinding>() {

    enum class FILTER {
        DAY,
        MONTH,
        YEAR,
    }

    /**
     * Scoped to this activity, so the intents sent here and the states collected in initObservers
     * go through the same view model instance.
     */
    private val taskViewModel by viewModels<TaskViewModel>()

    /**
     * Set in initView and sent with almost every intent, so it must be set before getData runs.
     */
    private lateinit var taskId: String

    /**
     * Taken from the task_status extra, -1 when that extra is absent, and passed only in the
     * GetFocusByTaskId request.
     */
    private var taskStatus: Int = 0

    private var currentTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    /**
     * A yyyy-MM-dd date that selects the week shown in the line chart; the week arrows move it by
     * a week, and it also sets the line and bar chart scroll positions and the initial week and
     * total-count queries.
     */
    private var selectTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    private var currentYear: String = TimeUtils.date2String(Date(), "yyyy")

    /**
     * Year shown by the monthly bar chart, kept as a string; the month-year arrows parse it, add
     * or subtract one and write it back.
     */
    private var selectMonthViewYear: String = TimeUtils.date2String(Date(), "yyyy")

    /**
     * Year shown by the contribution grid; it changes only when CheckUtil.isV() returns true in
     * the year arrow listeners.
     */
    private var selectHitViewYear: String = TimeUtils.date2String(Date(), "yyyy")

    private var filter: FILTER = FILTER.DAY

    // 获取当前自然月 用于查询当月专注所用
    private fun getCurrentNaturalMonth(): String {
        // Uses today's date at call time rather than selectTime, so the monthly total follows the
        // calendar month no matter which week the arrows have selected.
        return TimeUtils.date2String(Date(), "yyyy-MM")
    }

    /**
     * Always set to 12 by setBarData and used as the upper bound of both its label loop and its
     * bar loop.
     */
    private var barCount: Int = 0

    /**
     * Assigned only when a GetFocusTaskEntityResult state arrives; setTopView, setTaskDescription
     * and the note-list and play button listeners all read it, so they need that state to have
     * arrived first.
     */
    private lateinit var taskEntity: TaskEntity
    private lateinit var recordNoteAdapter: RecordNoteAdapter

    private lateinit var focusRecordAdapter: FocusRecordAdapter

    /**
     * Holds the bar chart's X axis, which setBarAxis assigns so that setBarData can attach its
     * month formatter right after; initLineChart uses a local of the same name for the line chart
     * instead.
     */
    private lateinit var xAxis: XAxis

    // 初始化成就列表
    private fun initBarChart() {
        // Runs again each time a task entity state is delivered, so these settings are reapplied
        // on every delivery.
        binding.barChart.run {
            description.isEnabled = false
            setExtraOffsets(0F, 20F, 0F, 20F)
            legend.isEnabled = true
            setScaleEnabled(false)
            setDragEnabled(true)
            setHighlightPerTapEnabled(false)
            setNoDataText(getString(R.string.no_statistics))
            setNoDataTextColor(ContextCompat.getColor(this@FocusDetailActivity, BaseR.color.theme_blue))
            // A 2x horizontal zoom with dragging enabled and scaling disabled shows roughly half
            // of the twelve months at once. The user drags to reach the rest. zoom is relative,
            // so fitScreen first keeps a repeated call at 2x.
            fitScreen()
            zoom(2f, 1f, 0f, 0f)
        }
    }

    // 周图表
    private fun initLineChart() {

        // The same fitScreen-then-zoom pattern as the bar chart: at 2x only about half of the
        // seven day points fit, and setLineChartData scrolls toward later days when needed.
        binding.lineChart.run {
            setNoDataText(getString(R.string.no_statistics))
            setNoDataTextColor(ContextCompat.getColor(this@FocusDetailActivity, BaseR.color.theme_blue))
            setScaleEnabled(false)
            // 设置点击高亮时不显示
            setHighlightPerTapEnabled(false)
            description.isEnabled = false
            setDrawBorders(false)
            legend.isEnabled = false
            setHighlightPerDragEnabled(false)
            setExtraBottomOffset(10f)  // 设置底部扩展
            fitScreen()
            zoom(2f, 1f, 0f, 0f)
        }

        // 设置X轴
        val xAxis = binding.lineChart.xAxis
        // Index i labels the point at x = i, and setLineChartData places its seven values at x =
        // 0..6, so each value gets the label at its own index.
        val value = arrayListOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        xAxis.valueFormatter = IndexAxisValueFormatter(value)
        // 不绘制格网线
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        // 设置最小值与最大值的间隔
        xAxis.spaceMin = 0.1f
        xAxis.spaceMax = 0.1f
        // 设置轴线宽度
        xAxis.axisLineWidth = 2f
        // 轴线颜色
        xAxis.axisLineColor = ContextCompat.getColor(this, BaseR.color.theme_blue)
        // 设置轴线显示的位置（靠边显示或者居中）
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textSize = 12f
        xAxis.textColor = ContextCompat.getColor(this, BaseR.color.colorTextBlack)
        // 设置Y轴偏移
        xAxis.yOffset = 10f
        // 设置Y轴
        val yAxisLeft = binding.lineChart.axisLeft
        // The minimum of 0 keeps days with no focus on the baseline instead of letting the axis
        // start above zero.
        yAxisLeft.axisMinimum = 0f
        // 左侧不显示Y轴
        yAxisLeft.isEnabled = false
        yAxisLeft.granularity = 1f
        yAxisLeft.setDrawGridLines(true)
        yAxisLeft.setGridDashedLine(DashPathEffect(floatArrayOf(3f, 3f), 0f))
        yAxisLeft.setDrawAxisLine(false)
        yAxisLeft.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(v: Float): String {
                if (v <= 0) return "0"
                return v.toString()
            }
        }
        yAxisLeft.textColor = ContextCompat.getColor(this, BaseR.color.theme_blue)
        val axisRight = binding.lineChart.axisRight
        axisRight.isEnabled = false
    }

    /**
     * 任务笔记
     */
    private fun initRecordNoteRecyclerView() {
        // Created empty here; the rows come later through setNewInstance when
        // GetRecordNoteByTaskIdResult arrives, so initView must call this before getData.
        recordNoteAdapter = RecordNoteAdapter(R.layout.item_note)
        val manager = LinearLayoutManager(this)
        binding.rvRecordNote.adapter = recordNoteAdapter
        binding.rvRecordNote.layoutManager = manager
        recordNoteAdapter.setShowThreeItemCount(true)
    }

    /**
     * 专注记录
     */
    private fun initRecordRecyclerView() {
        // Same pattern as the note list; rows arrive from GetAllRecordListResult, and the observer
        // hands them over newest first.
        focusRecordAdapter = FocusRecordAdapter(R.layout.item_record_focus)
        val manager = LinearLayoutManager(this)
        binding.rvRecordList.adapter = focusRecordAdapter
        binding.rvRecordList.layoutManager = manager
        focusRecordAdapter.setShowThreeItemCount(true)
    }

    // 设置成就统计轴线
    private fun setBarAxis() {
        // Called on every setBarData, so the field xAxis is reassigned each time before the month
        // formatter is attached to it.
        xAxis = binding.barChart.xAxis
        xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(false)
            setDrawAxisLine(false)
            textSize = 13f
            axisLineColor = getColor(BaseR.color.colorPrimary)
            textColor = getColor(BaseR.color.colorPrimary)
            // 设置Y轴偏移
            yOffset = 10f
            // 设置X轴的标签
            setLabelCount(6) // 强制限制 X 轴标签数量
        }

        val rightAxis: YAxis = binding.barChart.axisRight
        rightAxis.isEnabled = false
        val yAxis = binding.barChart.axisLeft
        yAxis.run {
            textSize = 15f
            granularity = 1f // 确保 Y 轴刻度间隔合适
            // 关闭左边的坐标轴
            isEnabled = false
        }
    }

    /**
     * 设置成就图表数据
     */
    private fun setBarData(recordList: List<DurationMonthTimeEntity>) {
        // Builds twelve bars, one per month, from sparse rows keyed by month number. Example: rows
        // (3, 3600) and (7, 5400) give bars at x = 3 and x = 7 with those heights and zero-height
        // bars at the other ten months. If two rows share a month, the later one overwrites the
        // earlier in temp.
        val dataSets = java.util.ArrayList<IBarDataSet>()
        val temp = HashMap<Int, Float>()
        val valsComp1 = java.util.ArrayList<BarEntry>()
        val labelName = ArrayList<String>()

        for (i in recordList.indices) {
            temp[recordList[i].month] = recordList[i].monthDurationTime.toFloat()
        }
        /**
         * 设置X轴显示的条目个数（12个月）
         */
        barCount = 12

        // Builds 13 labels for indexes 0..12 so that the label index equals the month number;
        // index 0 is never used, because bars start at x = 1.
        for (i in 0..barCount) {
            labelName.add(i.toString() + getString(R.string.month))
        }
        setBarAxis()
        // The axis value is truncated with toInt, and anything outside 0..12 gets an empty label.
        // Example: 5.0 gives labelName[5], the fifth month.
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index >= 0 && index < labelName.size) {
                    labelName[index]
                } else ""
            }
        }
        valsComp1.clear()
        for (j in 1..barCount) {
            // 判断是否有数据
            if (temp.containsKey(j)) {
                // containsKey has already passed, so temp[j] is non-null here and the entry is
                // always added.
                temp[j]?.let { BarEntry(j.toFloat(), it) }?.let { valsComp1.add(it) }
            } else {
                valsComp1.add(BarEntry(j.toFloat(), 0F))
            }
        }
        val barDataSet1 = BarDataSet(valsComp1, "专注时长")
        barDataSet1.run {
            valueTextColor = getColor(BaseR.color.colorPrimary)
            valueTextSize = 12f
            color = getColor(BaseR.color.colorPrimary)
            // Hides the label on empty months and turns non-zero heights into text by passing
            // their whole-number part to sumSecondToTime.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(v: Float): String {
                    if (v <= 0) return ""
                    return v.toInt().sumSecondToTime()
                }
            }
        }
        dataSets.add(barDataSet1)
        val barData = BarData(dataSets)
        // Bars sit one x unit apart, so a width of 0.3 leaves 0.7 of a unit between neighbours.
        barData.barWidth = 0.3f
        binding.barChart.run {
            data = barData
            animateY(800)
            // 定位到当前时间
            if (getMonth(selectTime) > 6) {
                moveViewToX(12f)
            }
        }
    }

    // 设置Line Chart的数据
    private fun setLineChartData(recordList: List<DurationDayTimeEntity>) {
        // Maps each day row to a weekday key from getWeekString, then keeps keys 1..7 in order, so
        // key k ends at x = k − 1. Example: a row with key 3 and 1800 gives values[2] = 1800,
        // drawn at x = 2 under the third label. Days with no row become 0, keys outside 1..7 are
        // dropped, and a repeated key keeps the last row.
        val temp = HashMap<Int, Float>()
        for (i in recordList.indices) {
            temp[getWeekString(recordList[i].recordDate)] =
                recordList[i].dayDurationTime.toFloat()
        }
        val values = ArrayList<Float>()

        for (i in 1..7) {
            if (temp.containsKey(i)) {
                values.add(temp[i] as Float)
            } else {
                values.add(0F)
            }
        }

        val entries1 = ArrayList<Entry>()
        for (i in values.indices) {
            entries1.add(Entry(i.toFloat(), values[i]))
        }
        // The label stays empty because initLineChart turns the legend off.
        val set1 = LineDataSet(entries1, "")
        set1.run {
            color = ContextCompat.getColor(this@FocusDetailActivity, BaseR.color.theme_blue)
            lineWidth = 2f
            setDrawCircles(true) //设置有圆点
            circleColor = ContextCompat.getColor(this@FocusDetailActivity, BaseR.color.colorWhite)
            circleRadius = 4f
            circleHoleColor = ContextCompat.getColor(this@FocusDetailActivity, BaseR.color.theme_blue)
            circleHoleRadius = 2f
            mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            setDrawFilled(false) // 不填充
            fillDrawable = generateGradientDrawable(this@FocusDetailActivity, BaseR.color.theme_blue)
        }

        val data = LineData(set1).apply {
            setDrawValues(true) //设置是否显示数值
            valueTextSize = 11f
            valueTextColor = ContextCompat.getColor(this@FocusDetailActivity, BaseR.color.theme_blue)
            // Same rule as the bar values: zero days show no number, and others show
            // sumSecondToTime of their whole-number part.
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(v: Float): String {
                    if (v <= 0) return ""
                    return v.toInt().sumSecondToTime()
                }
            }
        }
        binding.lineChart.run {
            animateY(800) // 添加动画效果
            this.data = data
            // When getDayOfWeek returns 4 or more, the view's left edge moves to that x so the
            // later days are shown; smaller values keep the initial leftmost view.
            val dayOfWeek = getDayOfWeek(selectTime)
            if (dayOfWeek >= 4) {
                moveViewToX(dayOfWeek.toFloat())  // 定位到当前时间
            }
        }
    }


    /**
     * Updates the year caption and asks for that year's monthly totals; the answer arrives as
     * GetEveryMonthDurationTimeListResult and is drawn by setBarData.
     */
    private fun setMonth(selectYear: String) {
        binding.tvMonthViewYear.text = selectYear + getString(R.string.year)
        taskViewModel.sendIntent(
            TaskIntent.GetEveryMonthDurationTimeList(
                taskId,
                selectYear
            )
        )
    }

    /**
     * createDate is read as epoch milliseconds and shown as yyyy-MM-dd.
     */
    private fun setTaskDescription() {
        binding.tvTaskName.text = taskEntity.title
        binding.tvTaskType.text = getTypeString(this@FocusDetailActivity, taskEntity.itemType)
        binding.tvTaskStartDate.text =
            TimeUtils.millis2String(taskEntity.createDate, "yyyy-MM-dd")
    }

    /**
     * The icon is looked up by name among drawables of this package. The foreground and the
     * background circle get the same task colour, and the background is drawn at 20% alpha, giving
     * a lighter shade of that colour behind the icon.
     */
    private fun setTopView() {
        // 设置背景色
        if (TextUtils.isEmpty(taskEntity.iconString)) {
            binding.rlIcon.visibility = View.GONE
        } else {
            binding.rlIcon.visibility = View.VISIBLE
            val resourceId =
                resources.getIdentifier(taskEntity.iconString, "drawable", packageName)
            binding.ivIcon.setImageResource(resourceId)
            binding.ivIcon.imageTintList = ColorStateList.valueOf(
                getMyColor(
                    taskEntity.colorInt
                )
            )
            binding.ivIconbg.imageTintList = ColorStateList.valueOf(
                getMyColor(
                    taskEntity.colorInt
                )
            )
            binding.ivIconbg.alpha = 0.2f
        }
        binding.tvTitle.text = taskEntity.title
        if (taskEntity.content.isEmpty()) {
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvContent.visibility = View.VISIBLE
        }
        binding.tvContent.text = taskEntity.content
        // Each line joins a prefix string, the count taken straight from taskEntity and a day
        // suffix.
        binding.tvTotalFocusDay.text =
            getString(R.string.total_focus) + taskEntity.completeDayCount + getString(R.string.day)
        binding.tvTotalFocusWeekDay.text =
            getString(R.string.this_week_focus) + taskEntity.completeDayOfWeekCount + getString(R.string.day)
        binding.tvTotalFocusMontnDay.text =
            getString(R.string.this_month_focus) + taskEntity.completeDayOfMonthCount + getString(R.string.day)
    }

    /**
     * Finds the Monday and Sunday of the week containing selectTime, shows them as a yyyy.MM.dd
     * range and requests that week's day durations using Monday as a yyyy-MM-dd string. The !!
     * operators throw if the map is null or lacks either key. The result returns as
     * GetWeekDurationDayTimeListResult and goes to setLineChartData.
     */
    private fun setWeek(selectTime: String) {
        val weekDateTimestamp = getWeekDateTimestamp(selectTime)
        val mondayDate = weekDateTimestamp?.get("mondayDate")
        val weekDateTimestamp1 = getWeekDateTimestamp(selectTime)
        val sundayDate = weekDateTimestamp1?.get("sundayDate")
        binding.tvWeekTimeLimit.text =
            TimeUtils.millis2String(mondayDate!!, "yyyy.MM.dd") + " ~ " + TimeUtils.millis2String(
                sundayDate!!, "yyyy.MM.dd"
            )
        taskViewModel.sendIntent(
            TaskIntent.GetWeekDurationTime(
                TimeUtils.millis2String(
                    mondayDate, "yyyy-MM-dd"
                ), taskId
            )
        )
    }

    /**
     * 改变时间范围后要重新获取数据
     */
    fun getData() {
        taskViewModel.sendIntent(
            TaskIntent.GetFocusByTaskId(
                taskStatus,
                selectTime,
                taskId
            )
        )
        taskViewModel.sendIntent(TaskIntent.GetYearDurationTimeList(taskId, selectHitViewYear))
        taskViewModel.sendIntent(TaskIntent.GetTotalFocusCountByTaskId(taskId))
    }

    /**
     * 获取最大专注时长
     */
    fun getMaxDayDurationTime(durationList: List<DurationDayTimeEntity>): Int {
        val maxDayDurationTimeEntity = durationList.maxByOrNull {
            it.dayDurationTime
        }
        return if (maxDayDurationTimeEntity != null && maxDayDurationTimeEntity.dayDurationTime > 0) {
            maxDayDurationTimeEntity.dayDurationTime
        } else {
            0
        }
    }

    private fun showNoteTipsSnackBar(
        day: Day
    ) {
        // Both dimensions are MATCH_PARENT, so the added layout fills the snackbar.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 初始化并显示SnackBar
        SnackbarUtils.with(binding.rlParent)
            .setBgColor(Color.TRANSPARENT)
            .setDuration(SnackbarUtils.LENGTH_LONG).show()

        SnackbarUtils.addView(R.layout.layout_snackbar2, params)
        val snackView = SnackbarUtils.getView()
        if (snackView != null) {
            val tvTitle: TextView = snackView.findViewById(R.id.tv_title)
            val tvStartTime: TextView = snackView.findViewById(R.id.tv_title2)

            // Builds the date from the Day fields with the Chinese year, month and day characters,
            // and formats the focus time from the whole-number part of contribution.
            tvTitle.text = "${day.year}年${day.month}月${day.date}日"
            tvStartTime.text =
                getString(R.string.focus) + "：" + day.contribution.toInt()
                    .sumSecondToTime()
        }
    }

    fun initContributionView() {
        // Four colour resource ids passed as ids, not resolved colours, ordered by the percentage
        // in their names.
        val colors = arrayListOf(
            BaseR.color.hit_blue_20, BaseR.color.hit_blue_40, BaseR.color.hit_blue_60, BaseR.color.hit_blue_80
        )
        binding.contributionView.setDefaultHitColor(BaseR.color.colorBackground)

        binding.contributionView.setHitColors(colors)
        // A tap on a day cell shows that day's date and focus time in the snackbar.
        binding.contributionView.setOnClickListener(object : ContributionView.OnClickListener {
            override fun onClick(day: Day) {
                showNoteTipsSnackBar(day)
            }
        })
    }

    /**
     * When a task entity arrives, both charts are set up before setWeek and setMonth send their
     * requests, so the data comes back to configured charts. The week and month total counts
     * requested here are not sent again by the arrow listeners. The empty
     * GetDayDurationTimeListResult branch ignores that state.
     */
    override fun initObservers() {
        taskViewModel.collectState(this@FocusDetailActivity) { state ->
            if (state is TaskState.GetFocusTaskEntityResult) {
                // The !! throws if the state carries a null task.
                taskEntity = state.task!!
                setTopView()
                /**
                 * 设置图表显示目标
                 */
                initBarChart()
                initLineChart()
                setTaskDescription()
                setWeek(selectTime)
                setMonth(selectMonthViewYear)
                taskViewModel.sendIntent(TaskIntent.GetAllRecordList(taskId))
                taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskId))
                taskViewModel.sendIntent(
                    TaskIntent.GetTotalFocusCountById(
                        taskId,
                        selectTime
                    )
                )
                taskViewModel.sendIntent(
                    TaskIntent.GetMonthTotalFocusCountById(
                        taskId,
                        getCurrentNaturalMonth()
                    )
                )
                taskViewModel.sendIntent(
                    TaskIntent.GetSelectWeekTotalFocusCountById(
                        taskId,
                        selectTime
                    )
                )
            } else if (state is TaskState.GetWeekDurationDayTimeListResult) {
                setLineChartData(state.durationTimes)
            } else if (state is TaskState.GetDayDurationTimeListResult) {

            } else if (state is TaskState.GetEveryMonthDurationTimeListResult) {
                setBarData(state.durationTimes)
            } else if (state is TaskState.GetAllRecordListResult) {
                // The records come oldest first; the adapter gets a reversed copy, newest first.
                focusRecordAdapter.setNewInstance(state.records.reversed().toMutableList())
            } else if (state is TaskState.GetRecordNoteByTaskIdResult) {
                recordNoteAdapter.setNewInstance(state.notes.toMutableList())
            } else if (state is TaskState.GetYearDurationTimeListResult) {
                // Clears the grid and sets it to selectHitViewYear before adding cells, so days
                // from a year shown earlier do not stay. Each row's epoch-millisecond recordDate
                // is split with the yyyy, M and d patterns into integers, and its colour comes
                // from getColorWithAlpha with the year's maximum and that day's duration.
                binding.contributionView.clearData()
                binding.contributionView.setYear(selectHitViewYear.toInt())
                binding.tvYear.text = selectHitViewYear + getString(R.string.year)
                // 获取最大值，计算颜色透明度
                val maxDurationTime = getMaxDayDurationTime(state.durationTimes)
                state.durationTimes.forEachIndexed { _, data ->
                    binding.contributionView.setData(
                        TimeUtils.millis2String(
                            data.recordDate,
                            "yyyy"
                        )
                            .toInt(),
                        TimeUtils.millis2String(
                            data.recordDate,
                            "M"
                        )
                            .toInt(),
                        TimeUtils.millis2String(
                            data.recordDate,
                            "d"
                        )
                            .toInt(),
                        data.dayDurationTime,
                        binding.contributionView.getColorWithAlpha(
                            this@FocusDetailActivity,
                            BaseR.color.colorPrimary,
                            maxDurationTime,
                            data.dayDurationTime
                        )
                    )
                }
            } else if (state is TaskState.GetTotalFocusCountByTaskIdResult) {
                // All three totals share one prefix and format their counts with
                // toHumanReadableTime.
                binding.tvTotalFocus.text =
                    getString(R.string.total_2) + state.count.toHumanReadableTime()
            } else if (state is TaskState.GetMonthTotalFocusCountByIdResult) {
                binding.tvTotalFocusMonth.text =
                    getString(R.string.total_2) + state.count.toHumanReadableTime()
            } else if (state is TaskState.GetWeekTotalFocusCountByIdResult) {
                binding.tvTotalFocusWeek.text =
                    getString(R.string.total_2) + state.count.toHumanReadableTime()
            }
        }
    }

    override fun initView() {
        // getStringExtra gives null when the extra is absent, and toString turns that into the
        // text "null", which is then sent as the task id.
        taskId = intent.getStringExtra("task_id").toString()
        taskStatus = intent.getIntExtra("task_status", -1)
        // The grid and both adapters are prepared before getData, so the results of its requests
        // have somewhere to go.
        initContributionView()
        initRecordRecyclerView()
        initRecordNoteRecyclerView()
        getData()
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        // The week arrows move selectTime through getLastWeekDay or getNextWeekDay and refresh
        // only the week range and the line chart.
        binding.ibWeekLeftArrow.setOnClickListener {
            selectTime = getLastWeekDay(selectTime)
            setWeek(selectTime)
        }
        binding.ibWeekRightArrow.setOnClickListener {
            selectTime = getNextWeekDay(selectTime)
            setWeek(selectTime)
        }
        binding.ibMonthYearLeftArrow.setOnClickListener {
            // The year goes from string to Int and back. toInt throws if the string is not
            // numeric, which cannot happen while it only comes from date2String and these
            // listeners.
            selectMonthViewYear = (selectMonthViewYear.toInt() - 1).toString()
            setMonth(selectMonthViewYear)
        }
        binding.ibMonthYearRightArrow.setOnClickListener {
            selectMonthViewYear = (selectMonthViewYear.toInt() + 1).toString()
            setMonth(selectMonthViewYear)
        }
        binding.ibYearLeftArrow.setOnClickListener {
            // When CheckUtil.isV() is false, the year stays unchanged and only the upgrade message
            // is shown.
            if (CheckUtil.isV()) {
                selectHitViewYear = (selectHitViewYear.toInt() - 1).toString()
                taskViewModel.sendIntent(
                    TaskIntent.GetYearDurationTimeList(
                        taskId, selectHitViewYear
                    )
                )
            } else {
                showShort(R.string.please_upgrade_membership)
            }
        }
        binding.ibYearRightArrow.setOnClickListener {
            if (CheckUtil.isV()) {

                selectHitViewYear = (selectHitViewYear.toInt() + 1).toString()
                taskViewModel.sendIntent(
                    TaskIntent.GetYearDurationTimeList(
                        taskId, selectHitViewYear
                    )
                )
            } else {
                showShort(R.string.please_upgrade_membership)
            }
        }
        binding.llMoreTimeLine.setOnClickListener {
            // TimeLineActivity gets only the task id; a RESULT_OK return reruns getData through
            // launcherMoreTimeLineActivity.
            val intent = Intent(
                this@FocusDetailActivity, TimeLineActivity::class.java
            )
            intent.putExtra("task_id", taskId)
            launcherMoreTimeLineActivity.launch(intent)
        }
        binding.llMoreRecordNote.setOnClickListener {
            val intent = Intent(
                this@FocusDetailActivity,
                NoteListActivity::class.java
            )
            // 序列化传递对象
            intent.putExtra("data", taskEntity)
            // A RESULT_OK return reloads only the note list, through
            // launcherMoreRecordNoteActivity.
            launcherMoreRecordNoteActivity.launch(intent)
        }
        binding.fabPlay.setOnClickListener {
            val intent = Intent(this, TimerActivity::class.java)
            // Passes taskEntity.id rather than taskId, so this listener also needs the task entity
            // to have been delivered.
            intent.putExtra("task_id", taskEntity.id)
            // The fab becomes a shared element named shareFocus for the scene transition into
            // TimerActivity.
            val options =
                ActivityOptions.makeSceneTransitionAnimation(this@FocusDetailActivity, binding.fabPlay, "shareFocus")
            startActivity(intent, options.toBundle())
        }
    }


    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, which is before it is started, as the Activity Result API requires.
     */
    private val launcherMoreRecordNoteActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskId))
            }
        }

    /**
     * A RESULT_OK from the timeline screen triggers getData again, which reloads the task, the
     * year grid and the total focus count.
     */
    private val launcherMoreTimeLineActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
               // 重新获取数据
               getData()
            }
        }

}
