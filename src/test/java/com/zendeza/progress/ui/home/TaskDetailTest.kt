/*
 * Drives the home screen through the HomeScreen helper, which is reset before each test and closed
 * after it. One task is inserted, two adds and one reduce are recorded from its row, and the
 * stored records are read back through onIo. The detail activity is then built from the intent the
 * row click started. The test checks the progress and week totals, the recorded days, the note
 * list and the month calendar.
 */
package com.zendeza.progress.ui.home

import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.NoteDialog
import com.zendeza.progress.utilities.getTodayTimestamp
import java.math.BigDecimal
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A task's detail, opened from its home row, shows the recorded totals. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailTest {
    private val screen = HomeScreen()

    @Before
    fun setUp() = screen.reset()

    @After
    fun tearDown() = screen.close()

    @Test
    fun detailShowsWhatWasRecordedOnHome() {
        val today = getTodayTimestamp()
        // The end date is ten whole days of 86,400,000 ms after today, which the detail later
        // shows as 剩余10天.
        screen.insert(TaskEntity(id = "read", itemType = 0, title = "Read", goalTotal = BigDecimal(300), increment = BigDecimal(20),
            recordNote = 1, autoShowRecordNote = 1, startDate = today, endDate = today + 10 * 86_400_000L))
        screen.start()
        screen.click("read", R.id.rl_add)
        // With recordNote and autoShowRecordNote set, the first add is expected to show a
        // NoteDialog, and confirming it with a note stores the first record.
        screen.dialog<NoteDialog>().apply {
            binding.etNote.setText("chapter one")
            binding.tvSure.performClick()
        }
        screen.click("read", R.id.rl_add)
        screen.waitUntil("two records") { screen.onIo { screen.dao.getRecordList("read") }.size == 2 }
        screen.click("read", R.id.rl_reduce)
        // Two adds of 20 and one reduce must leave exactly one record, of 20.
        screen.waitUntil("one record of 20 left") {
            screen.onIo { screen.dao.getRecordList("read") }.map { it.count.toInt() } == listOf(20)
        }
        screen.waitUntil("home row shows 20") {
            // compareTo is used rather than equals, since BigDecimal equals also compares scale
            // and 20 would not equal 20.0.
            screen.home.myTaskAdapter.data.single { it.id == "read" }.totalCount.compareTo(BigDecimal(20)) == 0
        }

        screen.click("read", R.id.content_view)
        // Robolectric records the started intent without launching it, so the detail activity is
        // built by hand from that intent.
        val intent = shadowOf(screen.activity).nextStartedActivity
        assertEquals(AnimDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(AnimDetailActivity::class.java, intent).setup().get().binding
        screen.waitUntil({ "detail shows ${detail.tvTotalProgressComplete.text} / ${detail.tvWeekCart.text}" }) {
            // 20 of the goal of 300 is done, and all 20 fall in this week.
            detail.tvTotalProgressComplete.text.toString() == "20/300" && detail.tvWeekCart.text.toString() == "20"
        }
        assertEquals("Read", detail.tvTaskName.text.toString())
        // Both adds fall on today, so the count of recorded days is 1.
        assertEquals(screen.app.getString(R.string.record_days, 1), detail.tvKeepClockingIn.text.toString())
        assertEquals(1, detail.rvRecordNote.adapter!!.itemCount)

        // The month calendar: this month with today marked, the arrows move month by month; the
        // time left to the end date.
        val marks = detail.calendarView.javaClass.getDeclaredField("mDelegate").apply { isAccessible = true }.get(detail.calendarView)
            .let { it.javaClass.getDeclaredField("mSchemeDatesMap").apply { isAccessible = true }.get(it) as Map<*, *> }
        // The calendar's scheme map is keyed by yyyyMMdd strings, so today's key must appear once
        // the records are loaded.
        screen.waitUntil("today marked") { TimeUtils.millis2String(today, "yyyyMMdd") in marks }
        val titles = mutableListOf(detail.tvCalendarTitle.text.toString())
        detail.imbNextMonth.performClick()
        titles += detail.tvCalendarTitle.text.toString()
        detail.imbLastMonth.performClick()
        // From next month, two steps back land on last month: +1 − 1 − 1 = −1.
        detail.imbLastMonth.performClick()
        titles += detail.tvCalendarTitle.text.toString()
        // Calendar.MONTH counts from 0, hence the +1 in the expected title.
        val month = { offset: Int -> Calendar.getInstance().apply { add(Calendar.MONTH, offset) }.let { "${it.get(Calendar.YEAR)}年${it.get(Calendar.MONTH) + 1}月" } }
        assertEquals(listOf(month(0), month(1), month(-1), "剩余10天"), titles + detail.tvTimeRemaining.text.toString())
    }
}
