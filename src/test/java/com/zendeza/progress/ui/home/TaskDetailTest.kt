package com.zendeza.progress.ui.home

import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.NoteDialog
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J13: a task's detail, opened from its home row, shows the recorded totals. */
@RunWith(RobolectricTestRunner::class)
class TaskDetailTest {
    private val screen = HomeScreen()

    @Before
    fun setUp() = screen.reset()

    @After
    fun tearDown() = screen.close()

    @Test
    fun detailShowsWhatWasRecordedOnHome() {
        screen.insert(TaskEntity(id = "read", itemType = 0, title = "Read", goalTotal = BigDecimal(300), increment = BigDecimal(20),
            recordNote = 1, autoShowRecordNote = 1))
        screen.start()
        screen.click("read", R.id.rl_add)
        screen.dialog<NoteDialog>().apply {
            binding.etNote.setText("chapter one")
            binding.tvSure.performClick()
        }
        screen.click("read", R.id.rl_add)
        screen.waitUntil("two records") { screen.onIo { screen.dao.getRecordList("read") }.size == 2 }
        screen.click("read", R.id.rl_reduce)
        screen.waitUntil("one record of 20 left") {
            screen.onIo { screen.dao.getRecordList("read") }.map { it.count.toInt() } == listOf(20)
        }
        screen.waitUntil("home row shows 20") {
            screen.home.myTaskAdapter.data.single { it.id == "read" }.totalCount.compareTo(BigDecimal(20)) == 0
        }

        screen.click("read", R.id.content_view)
        val intent = shadowOf(screen.activity).nextStartedActivity
        assertEquals(AnimDetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(AnimDetailActivity::class.java, intent).setup().get().binding
        screen.waitUntil({ "detail shows ${detail.tvTotalProgressComplete.text} / ${detail.tvWeekCart.text}" }) {
            detail.tvTotalProgressComplete.text.toString() == "20/300" && detail.tvWeekCart.text.toString() == "20"
        }
        assertEquals("Read", detail.tvTaskName.text.toString())
        assertEquals(screen.app.getString(R.string.record_days, 1), detail.tvKeepClockingIn.text.toString())
        assertEquals(1, detail.rvRecordNote.adapter!!.itemCount)
    }
}
