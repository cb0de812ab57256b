/*
 * Shows one task's detail screen by sending queries to TaskViewModel and drawing the replies.
 * initView reads the extras, sets up the notes list, chart, calendar header and heat map, then
 * calls loadData, which sends the task, notes, all-records, week and year queries. Replies arrive
 * later through initObservers, which hands each state to its show method. Several of those methods
 * read shared fields: taskEntity supplies the unit and colour, selectTime picks the week,
 * selectYear picks the heat-map year, and dayTotals with selectedDay back the calendar's
 * selected-day text. The screen registers with EventBus in initView and unregisters in onDestroy.
 * A detail refresh or a home refresh event reruns loadData.
 */
package com.zendeza.progress.ui.home

import android.content.Intent
import android.content.res.ColorStateList
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.haibin.calendarview.CalendarView
import com.zendeza.base.ext.collectState
import com.zendeza.base.R as BaseR
import com.zendeza.contributionview.ContributionView
import com.zendeza.contributionview.bean.Day
import com.zendeza.progress.R
import com.zendeza.progress.adapter.RecordNoteAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.common.EventMessage
import com.zendeza.progress.databinding.ActivityAnimDetailBinding
import com.zendeza.progress.db.entity.DailyCount
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.ui.home.new_.NewAnimActivity
import com.zendeza.progress.ui.home.new_.NewCountActivity
import com.zendeza.progress.ui.home.new_.NewProgressActivity
import com.zendeza.progress.utilities.betweenDayString
import com.zendeza.progress.utilities.formatNum
import com.zendeza.progress.utilities.getDay
import com.zendeza.progress.utilities.getLastWeekDay
import com.zendeza.progress.utilities.getMonth
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.getNextWeekDay
import com.zendeza.progress.utilities.getTodayTimestamp
import com.zendeza.progress.utilities.getTypeString
import com.zendeza.progress.utilities.getWeekDateTimestamp
import com.zendeza.progress.utilities.getYear
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import com.haibin.calendarview.Calendar as CalendarDay

/**
 * 进度（0、6）、计数（1）和习惯（2、3）任务的详情：任务信息和总进度、开始日期和剩余时间、
 * 按周的记录折线、标出有记录日子的月历、一年的打卡热力图和最近的想法。extras：task_id、task_status。
 * 编辑后各新建页发出 REFRESH_DETAIL，这里据此重新加载。
 */
class AnimDetailActivity : ViewBindingActivity<ActivityAnimDetailBinding>() {

    // The view model comes through the activity's default store, factory and extras, as the
    // lambda classes beside this file provide them.
    private val taskViewModel: TaskViewModel by ViewModelLazy(
        TaskViewModel::class,
        `AnimDetailActivity$special$$inlined$viewModels$default$2`(this),
        `AnimDetailActivity$special$$inlined$viewModels$default$1`(this),
        `AnimDetailActivity$special$$inlined$viewModels$default$3`(null, this)
    )

    private var taskId = ""
    private var taskStatus = 1
    private var taskEntity: TaskEntity? = null
    /**
     * The day that picks the charted week, as yyyy-MM-dd. It starts as today, and the week arrows
     * replace it with the previous or next week's day.
     */
    private var selectTime = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    /**
     * The year shown on the heat map. It starts at the current year, and the arrows step it by one
     * with no bound.
     */
    private var selectYear = Calendar.getInstance().get(Calendar.YEAR)
    private lateinit var recordNoteAdapter: RecordNoteAdapter
    /** The amount recorded on each day, keyed as the calendar keys its days (yyyyMMdd). */
    private var dayTotals = mapOf<String, BigDecimal>()
    /**
     * The last day picked on the month calendar, kept so that showCalendar can refresh its amount
     * when records reload. While it is null, showSelectedDay does nothing.
     */
    private var selectedDay: CalendarDay? = null

    override fun initView() {
        // Registered here and unregistered in onDestroy, so onReceiveMsg can reload only while
        // this screen exists.
        EventBus.getDefault().register(this)
        taskId = intent.getStringExtra("task_id").toString()
        taskStatus = intent.getIntExtra("task_status", 1)

        recordNoteAdapter = RecordNoteAdapter(R.layout.item_note)
        recordNoteAdapter.setShowThreeItemCount(true)
        binding.rvRecordNote.layoutManager = LinearLayoutManager(this)
        binding.rvRecordNote.adapter = recordNoteAdapter

        initChart()
        val now = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so adding one gives the 1-12 month the header prints.
        showCalendarTitle(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1)
        binding.contributionView.setDefaultHitColor(BaseR.color.colorBackground)
        binding.contributionView.setHitColors(
            arrayListOf(BaseR.color.hit_blue_20, BaseR.color.hit_blue_40, BaseR.color.hit_blue_60, BaseR.color.hit_blue_80)
        )
        binding.contributionView.setOnClickListener(object : ContributionView.OnClickListener {
            override fun onClick(day: Day) {
                // The unit is read at tap time, so a tap before the task has loaded shows the
                // number without a unit.
                val unit = taskEntity?.unit ?: ""
                showShort("${day.year}-${day.month}-${day.date}：${day.contribution.formatNum()}$unit")
            }
        })
        // Sends the queries only; every result comes back later through initObservers.
        loadData()
    }

    override fun listener() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.ibWeekLeftArrow.setOnClickListener {
            selectTime = getLastWeekDay(selectTime)
            loadWeek()
        }
        binding.ibWeekRightArrow.setOnClickListener {
            selectTime = getNextWeekDay(selectTime)
            loadWeek()
        }
        // Each step resends the year query for the new year; the previous year's cells are cleared
        // only when the reply arrives in showYear.
        binding.ibYearLeftArrow.setOnClickListener {
            selectYear--
            loadYear()
        }
        binding.ibYearRightArrow.setOnClickListener {
            selectYear++
            loadYear()
        }
        // Both "more" views share this listener. It does nothing until the task has loaded, then
        // passes the whole TaskEntity as the "data" extra.
        val openNotes = View.OnClickListener {
            val task = taskEntity ?: return@OnClickListener
            startActivity(Intent(this, NoteListActivity::class.java).putExtra("data", task))
        }
        binding.tvMoreRecordNote.setOnClickListener(openNotes)
        binding.ivRecordNoteMore.setOnClickListener(openNotes)
        // The arrows only scroll the calendar; the month-change listener below then rewrites the
        // header.
        binding.imbLastMonth.setOnClickListener { binding.calendarView.scrollToPre() }
        binding.imbNextMonth.setOnClickListener { binding.calendarView.scrollToNext() }
        binding.calendarView.setOnMonthChangeListener { year, month -> showCalendarTitle(year, month) }
        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            // Days outside the calendar's range are ignored and leave selectedDay unchanged.
            override fun onCalendarOutOfRange(calendar: CalendarDay?) {
            }

            override fun onCalendarSelect(calendar: CalendarDay, isClick: Boolean) {
                selectedDay = calendar
                showSelectedDay()
            }
        })
    }

    override fun initObservers() {
        // Each handled state feeds one show method, and any other state is ignored.
        taskViewModel.collectState(this) { state ->
            when (state) {
                is TaskState.GetProgressNoStatusByTaskIdResult -> {
                    // Stored before drawing so that showWeek, showSelectedDay and the heat-map tap
                    // can read the task's unit and colour.
                    taskEntity = state.task
                    showTask(state.task)
                    // A week that came back before the task was drawn without its unit and colour.
                    loadWeek()
                }

                is TaskState.GetWeekRecordListResult -> showWeek(state.records)
                is TaskState.GetAllRecordListByBetweenTimeResult -> showYear(state.dailyCounts)
                is TaskState.GetAllRecordListResult -> showCalendar(state.records)
                is TaskState.GetRecordNoteByTaskIdResult -> {
                    recordNoteAdapter.setNewInstance(state.notes.toMutableList())
                    // The whole notes card hides when the task has no notes.
                    binding.clRecordNote.visibility = if (state.notes.isEmpty()) View.GONE else View.VISIBLE
                }

                else -> {}
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_right_edit_toolbar, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the edit item opens an editor, chosen by item type: 1 opens the count editor, 2 and
        // 3 the habit editor, and any other type the progress editor. Nothing opens before the
        // task has loaded.
        if (item.itemId == R.id.item_edit) {
            val task = taskEntity
            if (task != null) {
                val target = when (task.itemType) {
                    1 -> NewCountActivity::class.java
                    2, 3 -> NewAnimActivity::class.java
                    else -> NewProgressActivity::class.java
                }
                startActivity(Intent(this, target).putExtra("task_id", task.id))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventMessage) {
        // Both refresh codes reload everything; other codes are ignored.
        when (message.code) {
            "REFRESH_DETAIL", "EVENT_REFRESH_HOME" -> loadData()
        }
    }

    private fun loadData() {
        val today = TimeUtils.date2String(Date(), "yyyy-MM-dd")
        taskViewModel.sendIntent(TaskIntent.GetProgressNoStatusByTaskId(today, taskId))
        taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskId))
        taskViewModel.sendIntent(TaskIntent.GetAllRecordList(taskId))
        // The week and year queries reuse the current selectTime and selectYear, so a refresh
        // keeps the week and year the user moved to.
        loadWeek()
        loadYear()
    }

    private fun loadWeek() {
        // The range header is rewritten only when a week can be derived, but the week query is
        // sent either way.
        val week = getWeekDateTimestamp(selectTime)
        if (week != null) {
            binding.tvWeekTimeLimit.text = TimeUtils.millis2String(week["mondayDate"] ?: 0L, "MM.dd") + " - " +
                    TimeUtils.millis2String(week["sundayDate"] ?: 0L, "MM.dd")
        }
        taskViewModel.sendIntent(TaskIntent.GetWeekRecord(selectTime, taskId))
    }

    private fun loadYear() {
        binding.tvYear.text = selectYear.toString() + getString(R.string.year)
        taskViewModel.sendIntent(TaskIntent.GetAllRecordListByBetweenTime(taskId, selectYear.toString()))
    }

    private fun showTask(task: TaskEntity) {
        binding.tvTitle.text = task.title
        binding.tvTaskName.text = task.title
        binding.tvContent.text = task.content
        binding.tvContent.visibility = if (task.content.isEmpty()) View.GONE else View.VISIBLE
        binding.tvTaskType.text = getTypeString(this, task.itemType)

        // One colour tints both the icon and its background, and the background is dimmed to 20%
        // opacity.
        val color = ColorStateList.valueOf(getMyColor(task.colorInt))
        if (task.iconString.isEmpty()) {
            binding.rlIcon.visibility = View.GONE
        } else {
            binding.rlIcon.visibility = View.VISIBLE
            // iconString is a drawable resource name looked up at run time; getIdentifier returns
            // 0 when no drawable has that name.
            binding.ivIcon.setImageResource(resources.getIdentifier(task.iconString, "drawable", packageName))
            binding.ivIcon.imageTintList = color
            binding.ivIconbg.imageTintList = color
            binding.ivIconbg.alpha = 0.2f
        }

        // A date of 0 means it is unset, so the placeholder text shows instead.
        binding.tvTaskStartDate.text =
            if (task.startDate != 0L) TimeUtils.millis2String(task.startDate, "yyyy-MM-dd") else getString(R.string.no_start_date)
        binding.tvEndDate.text =
            if (task.endDate != 0L) TimeUtils.millis2String(task.endDate, "yyyy-MM-dd") else getString(R.string.no_end_date)
        showTime(task)
        // Habits count a day once its amount reaches the daily goal.
        val isHabit = task.itemType == 2 || task.itemType == 3
        // The daily-goal text is always filled, but it is visible only for habits.
        binding.tvInfo.text = getString(R.string.detail_habit_info, task.dailyGoalTotal.toFloat().formatNum() + task.unit)
        binding.tvInfo.visibility = if (isHabit) View.VISIBLE else View.GONE
        binding.ivInfo.visibility = binding.tvInfo.visibility

        // total and goal feed the progress bar below; each type branch fills them differently.
        val total: BigDecimal
        val goal: BigDecimal
        when (task.itemType) {
            // Progress types measure the total against goalTotal. For example, 30 of 120 with unit
            // "km" shows "30/120km" and a 25% bar.
            0, 6 -> {
                total = task.totalCount
                goal = task.goalTotal
                binding.tvTaskTarget.text = task.goalTotal.toFloat().formatNum() + task.unit
                binding.tvTotalProgressComplete.text =
                    task.totalCount.toFloat().formatNum() + "/" + task.goalTotal.toFloat().formatNum() + task.unit
                binding.llTarget.visibility = View.VISIBLE
                binding.llFrequency.visibility = View.GONE
                binding.llEveryDayCount.visibility = View.GONE
            }

            1 -> {
                total = task.totalCount
                // Count tasks have no goal, so their bar stays at 0.
                goal = BigDecimal.ZERO
                binding.tvTotalProgressComplete.text = task.totalCount.toFloat().formatNum() + task.unit
                binding.llTarget.visibility = View.GONE
                binding.llFrequency.visibility = View.VISIBLE
                binding.tvTaskTargetFrequency.text = frequencyText(task)
                binding.llEveryDayCount.visibility = View.GONE
            }

            else -> {
                // Habits: days reached against the target days (single goal) or simply the days
                // reached (cycle).
                total = BigDecimal(task.completeDayCount)
                // A single-goal habit (2) measures completed days against targetDay. A cycle habit
                // gets a zero goal, so its bar stays at 0.
                goal = if (task.itemType == 2) BigDecimal(task.targetDay) else BigDecimal.ZERO
                binding.tvTaskTarget.text = task.targetDay.toString() + getString(R.string.day)
                binding.tvTotalProgressComplete.text = if (task.itemType == 2)
                    "${task.completeDayCount}/${task.targetDay}" + getString(R.string.day)
                else task.completeDayCount.toString() + getString(R.string.day)
                binding.llTarget.visibility = if (task.itemType == 2) View.VISIBLE else View.GONE
                binding.llFrequency.visibility = View.VISIBLE
                binding.tvTaskTargetFrequency.text = frequencyText(task)
                binding.llEveryDayCount.visibility = View.VISIBLE
                binding.tvTaskEveryTarget.text = task.dailyGoalTotal.toFloat().formatNum() + task.unit
                binding.tvCheckInThisWeek.text = task.completeDayOfWeekCount.toString()
                binding.tvCheckInThisMonth.text = task.completeDayOfMonthCount.toString()
            }
        }
        // The percentage is total × 100 / goal, kept to two decimals rounded half up and clamped
        // to 0-100. For example, 7 of 5 target days gives 140.00, which is drawn as 100. A goal of
        // zero or below gives 0, which also avoids dividing by zero.
        val percent = if (goal.signum() > 0)
            total.multiply(BigDecimal(100)).divide(goal, 2, RoundingMode.HALF_UP).toFloat().coerceIn(0f, 100f)
        else 0f
        binding.progressView.setProgressPercentage(percent.toDouble())
        binding.llTotalProgressComplete.visibility = View.VISIBLE
    }

    /**
     * The start date (to the end date, if any) and the time left: the days to the end date, or a
     * single-goal habit's days still to reach its target.
     */
    private fun showTime(task: TaskEntity) {
        // The block hides without a start date, though its texts are still filled.
        binding.llTime.visibility = if (task.startDate != 0L) View.VISIBLE else View.GONE
        binding.tvTimeTitle.text = getString(R.string.start_date)
        binding.tvStarDate.text = TimeUtils.millis2String(task.startDate, "yyyy-MM-dd") +
                if (task.endDate != 0L) " ~ " + TimeUtils.millis2String(task.endDate, "yyyy-MM-dd") else ""
        val today = getTodayTimestamp()
        // The cases are checked in order. An end date before today shows days overdue, and any
        // other end date shows days left. Only when there is no end date does a single-goal habit
        // show target minus completed days, floored at 0; for example, target 30 with 12 done
        // shows 18. Any other type without an end date gets empty text, which hides the view.
        val remaining = when {
            task.endDate != 0L && task.endDate < today -> "已逾期" + betweenDayString(today, task.endDate) + getString(R.string.day)
            task.endDate != 0L -> getString(R.string.left) + betweenDayString(today, task.endDate) + getString(R.string.day)
            task.itemType == 2 -> getString(R.string.left) + (task.targetDay - task.completeDayCount).coerceAtLeast(0) + getString(R.string.day)
            else -> ""
        }
        binding.tvTimeRemaining.text = remaining
        binding.tvTimeRemaining.visibility = if (remaining.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showCalendarTitle(year: Int, month: Int) {
        binding.tvCalendarTitle.text = year.toString() + getString(R.string.year) + month + getString(R.string.month)
    }

    /** Marks each day with records on the month calendar. */
    private fun showCalendar(records: List<RecordEntity>) {
        // Records are summed per day under the key from the calendar day's toString(), the same
        // key showSelectedDay looks up. For example, records of 2 and 3 on one day give a total of
        // 5.
        val totals = HashMap<String, BigDecimal>()
        val marks = HashMap<String, CalendarDay>()
        records.forEach {
            val date = CalendarDay().apply { year = getYear(it.recordDate); month = getMonth(it.recordDate); day = getDay(it.recordDate) }
            val total = (totals[date.toString()] ?: BigDecimal.ZERO).add(it.count)
            totals[date.toString()] = total
            // Each record overwrites the day's mark, so after the loop the mark's text is the
            // day's full sum.
            marks[date.toString()] = date.apply { scheme = total.toFloat().formatNum() }
        }
        dayTotals = totals
        // Days whose sum is zero, for example days with only zero-count records, stay in dayTotals
        // but get no mark.
        binding.calendarView.setSchemeDate(marks.filterValues { totals[it.toString()]!!.signum() != 0 })
        // Redraws the selected day so its amount follows the reloaded records.
        showSelectedDay()
    }

    /** The day picked on the calendar and its amount. */
    private fun showSelectedDay() {
        val day = selectedDay ?: return
        binding.llSelectDate.visibility = View.VISIBLE
        binding.tvSelectDate.text = "${day.year}-${day.month}-${day.day}：" +
                (dayTotals[day.toString()] ?: BigDecimal.ZERO).toFloat().formatNum() + (taskEntity?.unit ?: "")
    }

    /**
     * Any frequency other than week or month is read as a comma-separated list of 1-based weekday
     * numbers that pick names from week_array. For example, selectDays "1,3" gives the first and
     * third names joined by a space.
     */
    private fun frequencyText(task: TaskEntity): String {
        return when (task.frequency) {
            "week" -> getString(R.string.by_week)
            "month" -> getString(R.string.by_month)
            else -> resources.getStringArray(R.array.week_array)
                .filterIndexed { index, _ -> task.selectDays.split(",").contains((index + 1).toString()) }
                .joinToString(" ")
        }
    }

    private fun initChart() {
        binding.chart.description.isEnabled = false
        binding.chart.legend.isEnabled = false
        binding.chart.setScaleEnabled(false)
        binding.chart.axisRight.isEnabled = false
        // The y axis starts at 0. The x axis labels each index 0-6 with a week_array name, at one
        // label per whole step.
        binding.chart.axisLeft.setAxisMinimum(0f)
        binding.chart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        binding.chart.xAxis.setDrawGridLines(false)
        binding.chart.xAxis.setGranularity(1f)
        binding.chart.xAxis.valueFormatter = IndexAxisValueFormatter(resources.getStringArray(R.array.week_array).toList())
        binding.chart.setNoDataText(getString(R.string.no_data))
    }

    /** The week's amounts per day, Monday to Sunday, as a line. */
    private fun showWeek(records: List<RecordEntity>) {
        // If no Monday can be derived, the previous chart stays as it is.
        val monday = getWeekDateTimestamp(selectTime)?.get("mondayDate") ?: return
        val sums = FloatArray(7)
        records.forEach {
            // Each record goes to the bucket for the number of whole days since Monday's
            // timestamp. For example, a record 2.5 days after it truncates to index 2, the third
            // day. Indexes outside 0-6 are dropped.
            val index = ((it.recordDate - monday) / (24 * 60 * 60 * 1000L)).toInt()
            if (index in 0..6) sums[index] += it.count.toFloat()
        }
        val entries = sums.mapIndexed { index, value -> Entry(index.toFloat(), value) }
        val dataSet = LineDataSet(entries, "")
        // Until the task has loaded, the line uses the primary colour.
        val color = taskEntity?.let { getMyColor(it.colorInt) } ?: getColor(BaseR.color.colorPrimary)
        dataSet.color = color
        dataSet.setCircleColor(color)
        dataSet.setDrawFilled(false)
        binding.chart.data = LineData(dataSet)
        binding.chart.invalidate()
        // The week total is the float sum of the seven daily buckets.
        binding.tvWeekCart.text = sums.sum().formatNum() + (taskEntity?.unit ?: "")
    }

    /** The year's daily amounts on the heat map. */
    private fun showYear(dailyCounts: List<DailyCount>) {
        // Clears the previous year's cells before drawing the new ones.
        binding.contributionView.clearData()
        binding.contributionView.setYear(selectYear)
        // The year's largest daily total is passed with each day's total to getColorWithAlpha. An
        // empty year gives 0 and draws no cells.
        val max = dailyCounts.maxOfOrNull { it.totalCount.toFloat() } ?: 0f
        dailyCounts.forEach {
            binding.contributionView.setData(
                it.year, it.month, it.day, it.totalCount.toFloat(),
                binding.contributionView.getColorWithAlpha(this, BaseR.color.colorPrimary, max, it.totalCount.toFloat())
            )
        }
        // Counts the days with a nonzero total rather than summing the amounts.
        binding.tvKeepClockingIn.text = getString(R.string.record_days, dailyCounts.count { it.totalCount.signum() != 0 })
    }
}
