/*
 * Seeds today's data, opens ActivityTimeline directly and polls its TimelineAdapter until the rows
 * match. It then moves the CalendarView to yesterday and waits for the list to empty and for the
 * empty layout to show no_statistics. The inserts finish inside runBlocking before the activity is
 * built, so its first load can already see them. Every later check goes through idleUntil rather
 * than asserting once.
 */
package com.zendeza.progress.ui.analysis

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.haibin.calendarview.CalendarView
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.ui.analysis.adapter.TimelineAdapter
import com.zendeza.progress.ui.analysis.adapter.TimelineItem
import com.zendeza.progress.utilities.getDateTimestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActivityTimelineTest {
    private val app = Launcher.app

    /** The day's records and checked todos, newest first; another day without any shows the empty text. */
    @Test
    fun daysRecordsAndCheckedTodosNewestFirst() {
        Launcher.freshDatabase()
        val today = getDateTimestamp(TimeUtils.date2String(Date(), "yyyy-MM-dd"))
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(TaskEntity(id = "book", itemType = 0, title = "Book", goalTotal = BigDecimal(100)))
            DataBaseHelper.insertRecord(RecordEntity(taskId = "book", count = BigDecimal(3), recordDate = today))
            Thread.sleep(5)
            // checked after the record was made
            DataBaseHelper.insertTodo(ToDoEntity(title = "Call mom", todoDate = today, isChecked = 1, checkDate = System.currentTimeMillis()))
        }
        // FragmentAnalysis's ivTimeline starts it with this intent.
        val activity = Robolectric.buildActivity(ActivityTimeline::class.java, Intent(app, ActivityTimeline::class.java)).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.rvTimeline)!!.adapter as TimelineAdapter
        val titles = {
            adapter.data.map { item ->
                when (item) {
                    is TimelineItem.TaskItem -> item.data.title
                    is TimelineItem.TodoItem -> item.data.title
                }
            }
        }
        assertTrue(idleUntil { titles() == listOf("Call mom", "Book") })

        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // Calendar.MONTH counts from 0 and scrollToCalendar takes 1 to 12, hence the +1; on 1
        // January, add(-1) has already rolled yesterday back to 31 December of the previous year.
        activity.findViewById<CalendarView>(R.id.calendarView)!!
            .scrollToCalendar(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH) + 1, yesterday.get(Calendar.DAY_OF_MONTH))
        assertTrue(idleUntil { adapter.data.isEmpty() })
        // The !! fails if the adapter has no empty layout set.
        assertEquals(app.getString(R.string.no_statistics), adapter.emptyLayout!!.findViewById<TextView>(R.id.tv_tips)!!.text.toString())
    }
}
