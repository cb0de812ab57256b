package com.zendeza.progress.ui.analysis

import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zendeza.base.ext.collectState
import com.zendeza.progress.R
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityTimelineBinding
import com.zendeza.progress.ui.analysis.adapter.TimelineAdapter
import com.zendeza.progress.ui.analysis.adapter.TimelineItem
import java.util.Date

class ActivityTimeline : ViewBindingActivity<ActivityTimelineBinding>() {
    private val viewModel: AnalysisViewModel by viewModels()
    private lateinit var timelineAdapter: TimelineAdapter
    /**
     * Starts as today in the same zero-padded yyyy-MM-dd form the calendar listener builds, so the
     * two can be compared as plain strings.
     */
    private var selectTimelineDate = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    override fun initView() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top system-bar inset is applied, and only to the toolbar; the insets are
            // returned as received.
            binding.toolbar.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        binding.ivBack.setOnClickListener { finish() }
        initTimelineView()
    }

    override fun initData() {
        super.initData()
        getTimelineData()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.collectState(this) { state ->
            when (state) {
                is AnalysisState.TimelineDataState -> {
                    val timelineItems = mutableListOf<TimelineItem>()
                    state.tasks.forEach { timelineItems.add(TimelineItem.TaskItem(it)) }
                    state.todos.forEach { timelineItems.add(TimelineItem.TodoItem(it)) }
                    val list = timelineItems.sortedByDescending {
                        when (it) {
                            is TimelineItem.TaskItem -> it.data.clientUpdateTime
                            is TimelineItem.TodoItem -> it.data.checkDate
                        }
                    }
                    timelineAdapter.setList(list)
                    setEmptyView(timelineAdapter, R.layout.layout_empty2, R.string.no_statistics)
                }

                else -> {}
            }
        }
    }

    private fun getTimelineData() {
        viewModel.getTimelineData(selectTimelineDate)
    }

    private fun initTimelineView() {
        // 日历视图
        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                if (calendar != null) {
                    // Month 3 and day 7 become 03 and 07, matching the format of the initial
                    // selectTimelineDate.
                    val date =
                        "${calendar.year}-${"%02d".format(calendar.month)}-${"%02d".format(calendar.day)}"
                    binding.tvTimelineDate.text =
                        "${calendar.year}年${calendar.month}月${calendar.day}日"
                    // Skips reloading when the date is unchanged, unless the user clicked, so
                    // tapping the current day still refreshes.
                    if (selectTimelineDate != date || isClick) {
                        selectTimelineDate = date
                        getTimelineData()
                    }
                }
            }

            override fun onCalendarOutOfRange(calendar: Calendar?) {}
        })

        // 时间线列表
        timelineAdapter = TimelineAdapter()
        binding.rvTimeline.layoutManager = LinearLayoutManager(this)
        binding.rvTimeline.adapter = timelineAdapter

        // 设置初始日期
        val calendar = java.util.Calendar.getInstance()
        val year = calendar.get(java.util.Calendar.YEAR)
        // Calendar.MONTH is zero-based, while the calendar view takes months 1 to 12.
        val month = calendar.get(java.util.Calendar.MONTH) + 1
        val day = calendar.get(java.util.Calendar.DAY_OF_MONTH)
        binding.tvTimelineDate.text = "${year}年${month}月${day}日"
        binding.calendarView.scrollToCalendar(year, month, day)
    }

    private fun setEmptyView(adapter: BaseQuickAdapter<*, *>, layoutId: Int, tips: Int) {
        // Installs the empty view at most once, and only while there is no data; the RecyclerView
        // is passed as parent but the view is not attached to it.
        if (adapter.data.isEmpty() && adapter.emptyLayout == null) {
            val view = LayoutInflater.from(this).inflate(layoutId, binding.rvTimeline, false)
            view.findViewById<TextView?>(R.id.tv_tips)?.text = getString(tips)
            adapter.setEmptyView(view)
        }
    }
}
