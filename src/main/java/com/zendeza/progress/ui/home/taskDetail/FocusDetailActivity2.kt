/*
 * Shows one task's focus statistics: a Monday-to-Sunday duration trend, a year-long contribution
 * grid, totals, the record list and notes, with a dialog for adding notes. Every load is requested
 * through TaskViewModel.sendIntent, and the results are handled as TaskState values in the single
 * collector set up in initObservers, which binds the matching views. initData asks for the task,
 * its total focus count and the selected year's durations. The task result then starts a second
 * wave of requests: the week trend, the full record list and the notes. Two fields, selectTime for
 * the week and selectHitViewYear for the grid, are the shared state that the arrows change and
 * that requests and binders read.
 */
package com.zendeza.progress.ui.home.taskDetail

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.contributionview.ContributionView
import com.zendeza.contributionview.bean.Day
import com.zendeza.progress.R
import com.zendeza.progress.adapter.FocusNotePreviewAdapter
import com.zendeza.progress.adapter.FocusRecordPreviewAdapter
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityFocusDetail2Binding
import com.zendeza.progress.db.entity.DurationDayTimeEntity
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.NoteDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.theme.ViewThemeUpdater
import com.zendeza.progress.ui.home.NoteListActivity
import com.zendeza.progress.ui.home.TimeLineActivity
import com.zendeza.progress.utilities.getLastWeekDay
import com.zendeza.progress.utilities.getMyColor
import com.zendeza.progress.utilities.getNextWeekDay
import com.zendeza.progress.utilities.getWeekDateTimestamp
import com.zendeza.progress.utilities.showShort
import com.zendeza.progress.utilities.toHumanReadableTime
import com.zendeza.progress.viewmodels.TaskIntent
import com.zendeza.progress.viewmodels.TaskState
import com.zendeza.progress.viewmodels.TaskViewModel
import com.zendeza.progress.widget.FocusDurationTrendView
import java.util.Calendar
import java.util.Date
import kotlin.math.ceil

class FocusDetailActivity2 : ViewBindingActivity<ActivityFocusDetail2Binding>() {

    /**
     * Set from the task_id extra in initView; a blank id finishes the activity, and every request
     * after that is keyed by this id.
     */
    private lateinit var taskId: String
    /**
     * Defaults to -1 when the extra is absent; it is only passed on to GetFocusByTaskId.
     */
    private var taskStatus = 0
    /**
     * Assigned only when a GetFocusTaskEntityResult carries a non-null task, so the note actions
     * check isInitialized before reading it.
     */
    private lateinit var taskEntity: TaskEntity
    private val taskViewModel: TaskViewModel by viewModels()
    /**
     * Any day of the shown week as yyyy-MM-dd, starting at today; the week arrows replace it
     * through getLastWeekDay and getNextWeekDay, and buildWeekTrendData derives that week's Monday
     * from it.
     */
    private var selectTime: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    /**
     * Year of the contribution grid as a four-digit string; it is parsed with toInt each time it
     * is used or changed.
     */
    private var selectHitViewYear: String = TimeUtils.date2String(Date(), "yyyy")

    private lateinit var recordAdapter: FocusRecordPreviewAdapter
    private lateinit var noteAdapter: FocusNotePreviewAdapter

    /**
     * Registered as a field so that registration happens before the activity starts, as the result
     * API requires; an OK result from the note list reloads only the notes.
     */
    private val launcherMoreRecordNoteActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result ->
            if (result.resultCode == Activity.RESULT_OK) {
                taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskId))
            }
        }

    /**
     * An OK result from the timeline reruns initData, which reloads the task (and through it the
     * week, records and notes), the total count and the year grid.
     */
    private val launcherMoreTimeLineActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {result ->
            if (result.resultCode == Activity.RESULT_OK) {
                initData()
            }
        }

    /**
     * Only the first wave of requests; the week trend, record list and notes are requested after
     * the task result arrives in initObservers.
     */
    override fun initData() {
        taskViewModel.sendIntent(TaskIntent.GetFocusByTaskId(taskStatus, selectTime, taskId))
        taskViewModel.sendIntent(TaskIntent.GetTotalFocusCountByTaskId(taskId))
        requestYearDuration()
    }

    override fun listener() {
        // Both week arrows change selectTime and then request that week's durations; the trend
        // redraws when GetWeekDurationDayTimeListResult arrives, using selectTime as it stands at
        // that moment.
        binding.ibWeekLeftArrow.setOnClickListener {
            selectTime = getLastWeekDay(selectTime)
            updateWeekTrend()
        }
        binding.ibWeekRightArrow.setOnClickListener {
            selectTime = getNextWeekDay(selectTime)
            updateWeekTrend()
        }
        binding.ibYearLeftArrow.setOnClickListener {
            // Paging through years is gated by CheckUtil.isV(); when it returns false the year
            // stays the same and only a toast is shown.
            if (CheckUtil.isV()) {
                selectHitViewYear = (selectHitViewYear.toInt() - 1).toString()
                requestYearDuration()
            } else {
                showShort(R.string.please_upgrade_membership)
            }
        }
        binding.ibYearRightArrow.setOnClickListener {
            if (CheckUtil.isV()) {
                selectHitViewYear = (selectHitViewYear.toInt() + 1).toString()
                requestYearDuration()
            } else {
                showShort(R.string.please_upgrade_membership)
            }
        }
        binding.tvMoreRecord.setOnClickListener {
            val intent = Intent(this, TimeLineActivity::class.java)
            launcherMoreTimeLineActivity.launch(intent.putExtra("task_id", taskId))
        }
        binding.tvMoreNote.setOnClickListener {
            // taskEntity exists only after the task result, so a tap before that is ignored
            // instead of throwing UninitializedPropertyAccessException.
            if (!::taskEntity.isInitialized) return@setOnClickListener
            val intent = Intent(this, NoteListActivity::class.java)
            launcherMoreRecordNoteActivity.launch(intent.putExtra("data", taskEntity))
        }
        binding.ivAddNote.setOnClickListener {
            if (!::taskEntity.isInitialized) return@setOnClickListener
            showNewNoteDialog()
        }
    }

    override fun initObservers() {
        super.initObservers()
        taskViewModel.collectState(this) { state ->
            when (state) {
                is TaskState.GetFocusTaskEntityResult -> {
                    // A null task leaves earlier bindings untouched and sends none of the
                    // follow-up requests.
                    val task = state.task ?: return@collectState
                    taskEntity = task
                    bindTaskInfo(task)
                    // The week, records and notes are requested here, so they reload on each task
                    // result, including the one that follows an OK return from the timeline.
                    updateWeekTrend()
                    taskViewModel.sendIntent(TaskIntent.GetAllRecordList(taskId))
                    taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskId))
                }

                is TaskState.GetWeekDurationDayTimeListResult -> {
                    bindWeekTrend(state.durationTimes)
                }

                is TaskState.GetAllRecordListResult -> {
                    // The list is reversed before display; the stats depend only on the count, the
                    // maximum and the dates, so the order does not affect them.
                    val records = state.records.toMutableList().apply { reverse() }
                    recordAdapter.setNewInstance(records)
                    bindRecordStats(records)
                }

                is TaskState.GetRecordNoteByTaskIdResult -> {
                    noteAdapter.setNewInstance(state.notes.toMutableList())
                }

                is TaskState.GetYearDurationTimeListResult -> {
                    bindContributionData(state.durationTimes)
                }

                is TaskState.GetTotalFocusCountByTaskIdResult -> {
                    // Shown as hours and minutes, with bold digits and smaller unit text.
                    binding.tvTotalFocus.text =
                        toMetricValueSpan(toHumanReadableTimeNoSeconds(state.count))
                }

                is TaskState.InsertRecordNoteResult,
                is TaskState.UpdateRecordNoteResult,
                is TaskState.DeleteRecordNoteResult -> {
                    // Any note insert, update or delete refreshes the note list from the view
                    // model.
                    taskViewModel.sendIntent(TaskIntent.GetRecordNoteList(taskId))
                }

                else -> Unit
            }
        }
    }

    override fun initView() {
        // A missing extra becomes an empty id, which the blank check below turns into finish().
        taskId = intent.getStringExtra("task_id") ?: ""
        taskStatus = intent.getIntExtra("task_status", -1)
        if (taskId.isBlank()) {
            // The return skips toolbar, list, grid and trend setup.
            finish()
            return
        }

        initToolbar()
        initRecyclerView()
        initContributionView()
        initTrendView()
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        recordAdapter = FocusRecordPreviewAdapter(R.layout.item_focus_record)
        noteAdapter = FocusNotePreviewAdapter(R.layout.item_note2)
        binding.rvRecord.layoutManager = LinearLayoutManager(this)
        binding.rvRecord.adapter = recordAdapter
        binding.rvRecord.isNestedScrollingEnabled = false

        binding.rvNote.layoutManager = LinearLayoutManager(this)
        binding.rvNote.adapter = noteAdapter
        binding.rvNote.isNestedScrollingEnabled = false

        // Shown by noteAdapter in place of the list when there are no notes.
        val emptyView = TextView(this).apply {
            text = "记录你的想法，复盘可以帮助你更好地提升"
            setTextColor(ContextCompat.getColor(this@FocusDetailActivity2, BaseR.color.c_text_hint))
            textSize = 12f
            gravity = Gravity.CENTER
            setPadding(0, SizeUtils.dp2px(20f), 0, SizeUtils.dp2px(20f))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        noteAdapter.setEmptyView(emptyView)
    }

    private fun initContributionView() {
        // The grid gets four hit colours, from hit_blue_20 to hit_blue_80, and colorBackground as
        // its default hit colour.
        val hintColors = mutableListOf(
            BaseR.color.hit_blue_20,
            BaseR.color.hit_blue_40,
            BaseR.color.hit_blue_60,
            BaseR.color.hit_blue_80
        )
        binding.contributionView.apply {
            setDefaultHitColor(BaseR.color.colorBackground)
            setHitColors(hintColors)
            setOnClickListener(object : ContributionView.OnClickListener {
                // Tapping a day shows its date and contribution in a custom snackbar.
                override fun onClick(day: Day) {
                    showNoteTipsSnackBar(day)
                }
            })
        }
    }

    private fun initTrendView() {
        // The trend uses a default theme colour until bindTaskInfo re-themes it with the task's
        // colour.
        applyTrendViewTheme(ContextCompat.getColor(this, BaseR.color.theme_blue))
    }

    private fun bindTaskInfo(task: TaskEntity) {
        // An empty iconString hides the icon block; otherwise the drawable is looked up by that
        // name at runtime through getIdentifier.
        if (task.iconString.isEmpty()) {
            binding.rlIcon.visibility = android.view.View.GONE
        } else {
            binding.rlIcon.visibility = android.view.View.VISIBLE
            val resourceId = resources.getIdentifier(
                task.iconString,
                "drawable",
                packageName
            )
            binding.ivIcon.setImageResource(resourceId)
            // The icon and its background share the task colour, and the background is drawn at
            // 0.2 alpha.
            binding.ivIcon.imageTintList = ColorStateList.valueOf(getMyColor(task.colorInt))
            binding.ivIconbg.imageTintList = ColorStateList.valueOf(getMyColor(task.colorInt))
            binding.ivIconbg.alpha = 0.2f
        }
        applyTrendViewTheme(getMyColor(task.colorInt))
        binding.tvTitle.text = task.title
        binding.tvCreateTime.text = "创建时间：" +
                TimeUtils.millis2String(task.createDate, "yyyy-MM-dd")
        // Shows the task's stored totalCount until the record list arrives, when bindRecordStats
        // replaces it with the number of records.
        binding.tvTotalFocusCount.text =
            toMetricValueSpan("${task.totalCount.toInt()}次")
    }

    private fun applyTrendViewTheme(themeColor: Int) {
        // Stores the colour on the view under a tag key, and also applies a palette built from it.
        binding.focusTrendView.setTag(BaseR.id.focus_duration_trend_theme_color, themeColor)
        binding.focusTrendView.setColorPalette(
            ViewThemeUpdater.createFocusDurationTrendPalette(this, themeColor)
        )
    }

    private fun bindContributionData(durationTimes: List<DurationDayTimeEntity>) {
        // The grid is cleared and its year set before any day is added; each day's colour comes
        // from getColorWithAlpha, comparing its value with the year's maximum.
        binding.contributionView.clearData()
        binding.contributionView.setYear(selectHitViewYear.toInt())
        binding.tvYear.text = selectHitViewYear + getString(R.string.year)
        val maxDayDurationTime = getMaxDayDurationTime(durationTimes)
        durationTimes.forEach {
            // Year, month and day are read by formatting recordDate; the patterns M and d give no
            // leading zero, and toInt would accept one either way.
            val year = TimeUtils.millis2String(it.recordDate, "yyyy").toInt()
            val month = TimeUtils.millis2String(it.recordDate, "M").toInt()
            val day = TimeUtils.millis2String(it.recordDate, "d").toInt()
            binding.contributionView.setData(
                year,
                month,
                day,
                it.dayDurationTime,
                binding.contributionView.getColorWithAlpha(
                    this@FocusDetailActivity2,
                    BaseR.color.colorPrimary,
                    maxDayDurationTime,
                    it.dayDurationTime
                )
            )
        }
    }

    private fun bindRecordStats(records: List<RecordEntity>) {
        binding.tvTotalFocusCount.text = toMetricValueSpan("${records.size}次")
        // An empty list gives 0 for the longest focus, shown as 0分钟.
        val maxDuration = records.maxOfOrNull { it.durationTime } ?: 0L
        binding.tvMaxFocus.text = toMetricValueSpan(toHumanReadableTimeNoSeconds(maxDuration))
        val continuousDays = calculateContinuousFocusDays(records)
        binding.tvContinuousFocusCount.text = toMetricValueSpan("${continuousDays}天")
    }

    private fun bindWeekTrend(recordList: List<DurationDayTimeEntity>) {
        // selectTime is used both to build the seven points and as the view's selected date.
        binding.focusTrendView.setData(buildWeekTrendData(recordList, selectTime), selectTime)
    }

    private fun updateWeekTrend() {
        // Returns without updating the label or sending a request if the helper gives no map or
        // the map lacks either key.
        val map = getWeekDateTimestamp(selectTime) ?: return
        val mondayDate = map["mondayDate"] ?: return
        val sundayDate = map["sundayDate"] ?: return
        binding.tvWeekTimeLimit.text = TimeUtils.millis2String(mondayDate, "yyyy.MM.dd") +
            " ~ " + TimeUtils.millis2String(sundayDate, "yyyy.MM.dd")
        // The request is keyed by the Monday date, formatted as yyyy-MM-dd.
        taskViewModel.sendIntent(
            TaskIntent.GetWeekDurationTime(
                TimeUtils.millis2String(mondayDate, "yyyy-MM-dd"),
                taskId
            )
        )
    }

    private fun buildWeekTrendData(
        recordList: List<DurationDayTimeEntity>,
        selectedDateStr: String
    ): List<FocusDurationTrendView.FocusDurationPoint> {
        val calendar = Calendar.getInstance().apply {
            timeInMillis = TimeUtils.string2Millis(selectedDateStr, "yyyy-MM-dd")
        }
        // Weeks start on Monday, so Sunday belongs to the week that began six days earlier
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        if (dayOfWeek == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -6)
        } else {
            // Calendar.MONDAY is 2, so a Wednesday (4) moves back 2 days and a Monday moves by 0.
            calendar.add(Calendar.DAY_OF_MONTH, Calendar.MONDAY - dayOfWeek)
        }

        val mondayTime = calendar.timeInMillis
        val weekdayNames = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        // Each day's duration is divided by 60 and rounded up, so 61 becomes 2 and 0 stays 0; when
        // two entries share a date, associate keeps the later one.
        val durationMap = recordList.associate { record ->
            TimeUtils.millis2String(record.recordDate, "yyyy-MM-dd") to ceil(record.dayDurationTime / 60.0).toInt()
        }

        // Always yields seven points, Monday first; days missing from the map get 0.
        return weekdayNames.mapIndexed { index, weekdayName ->
            val date = Calendar.getInstance().apply {
                timeInMillis = mondayTime
                // Each point starts again from Monday and adds index days, so month ends roll
                // over: a Monday on the 30th of a 30-day month gives the 2nd for Wednesday.
                add(Calendar.DAY_OF_MONTH, index)
            }
            val dateString = TimeUtils.millis2String(date.timeInMillis, "yyyy-MM-dd")
            FocusDurationTrendView.FocusDurationPoint(
                dateString,
                durationMap[dateString] ?: 0,
                weekdayName
            )
        }
    }

    private fun calculateContinuousFocusDays(records: List<RecordEntity>): Int {
        // Dates are reduced to distinct yyyy-MM-dd strings; that format sorts in the same order as
        // the dates themselves, so descending order puts the latest day first.
        val dateList = records.map { TimeUtils.millis2String(it.recordDate, "yyyy-MM-dd") }
            .distinct()
            .sortedDescending()
        // No records gives a streak of 0, and a single distinct date gives 1.
        if (dateList.isEmpty()) return 0

        var continuousDays = 1
        var lastDate = dateList.first()
        for (i in 1 until dateList.size) {
            val diff = TimeUtils.string2Millis(lastDate, "yyyy-MM-dd") -
                TimeUtils.string2Millis(dateList[i], "yyyy-MM-dd")
            // Dividing by a day's milliseconds is rounded, so two dates count as consecutive when
            // their midnights are about one day apart, including 23- or 25-hour days. The streak
            // is counted back from the most recent recorded date, not from today, and stops at
            // the first gap: 05-03, 05-02, 04-30 gives 2.
            if (Math.round(diff / 86400000.0) == 1L) {
                continuousDays++
                lastDate = dateList[i]
            } else {
                break
            }
        }
        return continuousDays
    }

    private fun getMaxDayDurationTime(durationList: List<DurationDayTimeEntity>): Int {
        // Empty lists and maxima of zero or below both give 0, which is passed to
        // getColorWithAlpha as the maximum.
        return durationList.maxByOrNull { it.dayDurationTime }?.dayDurationTime?.takeIf { it > 0 } ?: 0
    }

    private fun requestYearDuration() {
        // The year label is set at once, before the data arrives, and bindContributionData sets it
        // again.
        binding.tvYear.text = selectHitViewYear + getString(R.string.year)
        taskViewModel.sendIntent(
            TaskIntent.GetYearDurationTimeList(taskId, selectHitViewYear)
        )
    }

    private fun showNewNoteDialog() {
        val dialog = NoteDialog()
        dialog.title = getString(R.string.add_idea)
        // The dialog starts at the current time; onSure receives the time chosen in the dialog.
        dialog.time = TimeUtils.getNowMills()
        dialog.setOnButtonClickListener(object : NoteDialog.OnButtonClickListener {
            override fun onSure(content: String, selectTime: Long) {
                // The new note carries taskEntity.id, the dialog's time and content, null as its
                // first field and empty strings for the last two; its InsertRecordNoteResult
                // triggers the note reload.
                taskViewModel.sendIntent(
                    TaskIntent.InsertRecordNote(
                        RecordNotesEntity(
                            null,
                            taskEntity.id,
                            selectTime,
                            content,
                            "",
                            ""
                        )
                    )
                )
            }
        })
        dialog.showDialog(supportFragmentManager)
    }

    private fun showNoteTipsSnackBar(day: Day) {
        // A transparent snackbar with duration 0 is shown first, then layout_snackbar2 is added to
        // it at full width and height, and its two text views are filled in.
        SnackbarUtils.with(binding.main)
            .setBgColor(Color.TRANSPARENT)
            .setDuration(0)
            .show()
        SnackbarUtils.addView(R.layout.layout_snackbar2, ViewGroup.LayoutParams(-1, -1))
        // If no snackbar view is available, the texts are not set.
        val view = SnackbarUtils.getView() ?: return
        val titleTextView = view.findViewById<TextView>(R.id.tv_title)
        val descriptionTextView = view.findViewById<TextView>(R.id.tv_title2)
        // The title reads year年month月day日 from the tapped Day, and the line below shows its
        // contribution through toHumanReadableTime.
        titleTextView.text = "${day.year}年${day.month}月${day.date}日"
        descriptionTextView.text = getString(R.string.focus) + "：" +
                toHumanReadableTime(day.contribution.toLong())
    }

    /**
     * Seconds become hours and whole minutes, with leftover seconds dropped: 3725 gives 1小时2分钟,
     * 3600 gives 1小时 and 59 gives 0分钟.
     */
    private fun toHumanReadableTimeNoSeconds(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        return when {
            hours > 0 && minutes > 0 -> "${hours}小时${minutes}分钟"
            hours > 0 -> "${hours}小时"
            minutes > 0 -> "${minutes}分钟"
            else -> "0分钟"
        }
    }

    // Shrinks the unit text and bolds the numbers
    private fun toMetricValueSpan(text: String): SpannableString {
        return SpannableString(text).apply {
            // Every run of non-digits is scaled to 0.68; range.last is inclusive while setSpan's
            // end is exclusive, hence the +1. For 12次 the span covers only 次.
            Regex("\\D+").findAll(text).forEach { matchResult ->
                setSpan(
                    RelativeSizeSpan(0.68f),
                    matchResult.range.first,
                    matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Every run of digits is bolded, so 1小时2分钟 gets a bold 1 and 2, and each unit is
            // shrunk.
            Regex("\\d+").findAll(text).forEach { matchResult ->
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    matchResult.range.first,
                    matchResult.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
