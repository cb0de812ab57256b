package com.zendeza.progress.ui.todo

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.zendeza.base.R as BaseR
import com.zendeza.base.ext.collectState
import com.zendeza.progress.base.ViewBindingActivity
import com.zendeza.progress.databinding.ActivityTodoCalendarBinding
import com.zendeza.progress.utilities.getDay
import com.zendeza.progress.utilities.getMonth
import com.zendeza.progress.utilities.getYear

/**
 * 待办月历：顶部显示选中日期（月日、年、农历）和今天的日期，点今天回到今天，
 * 日历按钮在整月和一周之间切换；有待办的日子按优先级颜色标记（已完成的标在完成那天）。
 */
class TodoCalendarActivity : ViewBindingActivity<ActivityTodoCalendarBinding>() {
    private val viewModel by viewModels<TodoViewModel>()
    /**
     * Starts true, so the first tap on ibCalendar shrinks the layout and the next one expands it.
     */
    private var isExpand = true
    private var shownMonth = ""

    override fun initView() {
        binding.tvCurrentDay.text = getDay(System.currentTimeMillis()).toString()
    }

    override fun listener() {
        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                binding.tvMonthDay.text = "${calendar.month}月${calendar.day}日"
                binding.tvYear.text = calendar.year.toString()
                binding.tvLunar.text = calendar.lunar
                // %02d pads the month, so month 7 gives "-07" and the key matches the "year-month"
                // form used in the request.
                val month = String.format("%d-%02d", calendar.year, calendar.month)
                // The marks are loaded once per month shown.
                if (month != shownMonth) {
                    shownMonth = month
                    // Appending "-01" sends the first day of the selected month as the query date.
                    viewModel.sendIntent(TodoIntent.GetAllTodoByMonth("$month-01"))
                }
            }
        })
        binding.flCurrent.setOnClickListener { binding.calendarView.scrollToCurrent() }
        binding.ibCalendar.setOnClickListener {
            isExpand = if (isExpand) {
                binding.calendarLayout.shrink()
                false
            } else {
                binding.calendarLayout.expand()
                true
            }
        }
        // Selecting today fills the header and loads this month's marks.
        binding.calendarView.scrollToCurrent()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.collectState(this) { state ->
            if (state is TodoState.AllTodoByMonthResult) {
                val map = HashMap<String, Calendar>()
                for (todo in state.todos) {
                    val time = if (todo.isChecked == 1) todo.checkDate else todo.todoDate
                    if (time == 0L) continue
                    val calendar = Calendar()
                    calendar.year = getYear(time)
                    calendar.month = getMonth(time)
                    calendar.day = getDay(time)
                    val marked = map[calendar.toString()] ?: calendar
                    marked.addScheme(ContextCompat.getColor(this, rankColor(todo.rank)), todo.title)
                    map[marked.toString()] = marked
                }
                binding.calendarView.setSchemeDate(map)
            }
        }
    }

    private fun rankColor(rank: Int): Int {
        return when (rank) {
            0 -> BaseR.color.theme_grey
            2 -> BaseR.color.theme_yellow
            3 -> BaseR.color.theme_red
            else -> BaseR.color.theme_blue
        }
    }
}
