/*
 * Fills the new-habit form of NewAnimActivity the way a user would and reads the result back. One
 * test picks a weekday habit, sets its start date through the date picker's listener, creates it
 * and reads the stored task on a worker thread. The other presses create repeatedly, fixing one
 * field at a time, and expects each refusal's toast in order while the form stays open. setUp
 * clears the cached view-model factory before each test.
 */
package com.zendeza.progress.ui.home.new_

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewAnimTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // AndroidViewModelFactory caches one instance in a static field tied to an Application,
        // and clearing it stops a factory bound to an earlier test's Application from being
        // reused.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 10 ms between checks; on timeout
     * it returns without failing and leaves the next assertion to report.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** As the new-task menu opens it: no collection box, no parent. */
    private fun open() = Robolectric.buildActivity(
        NewAnimActivity::class.java,
        Intent(app, NewAnimActivity::class.java).putExtra("category_id", "-1").putExtra("parent_id", "-1")
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun NewAnimActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun NewAnimActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun singleGoalHabitOnWeekdaysIsCreatedWithItsStartDate() {
        val form = open()
        form.type(R.id.et_title, "Run")
        form.type(R.id.etTargetDay, "21")
        form.type(R.id.etEveryDayCount, "3")
        form.type(R.id.etUnit, "km")
        form.type(R.id.etIncrement, "1")
        // All seven days start selected: tap Saturday and Sunday off.
        val week = form.findViewById<RecyclerView>(R.id.rvWeek)!!
        week.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        week.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        // tvStartTime opens a DatePickerDialog, and its listener is called directly with month 2,
        // which counts from 0, so the start date is 4 March 2024.
        form.click(R.id.tvStartTime)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).let { picker ->
            shadowOf(picker).onDateSetListenerCallback.onDateSet(picker.datePicker, 2024, 2, 4)
        }
        form.click(R.id.mbCreate)
        idleUntil { form.isFinishing }

        assertTrue(form.isFinishing)
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast())
        // The lookup runs on a worker thread and get() blocks until it returns; single() requires
        // exactly one task with this title.
        val task = Executors.newSingleThreadExecutor().submit<List<TaskEntity>> {
            DataBaseHelper.getAllLocalTask().filter { it.title == "Run" }
        }.get().single()
        assertEquals(2, task.itemType)
        assertEquals(21, task.targetDay)
        assertEquals("day", task.frequency)
        // Positions 0 to 4 stay selected and are stored as days "1" to "5", and sorting makes the
        // check independent of the stored order.
        assertEquals(listOf("1", "2", "3", "4", "5"), task.selectDays.split(",").sorted())
        assertEquals(TimeUtils.string2Millis("2024-03-04", "yyyy-MM-dd"), task.startDate)
    }

    @Test
    fun incompleteHabitIsRefusedWithItsMessage() {
        val form = open()
        // Each refusal must show its own toast and leave the form open, so the order of the steps
        // below is the order of the form's checks.
        fun refused(message: Int) {
            form.click(R.id.mbCreate)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
            assertTrue(!form.isFinishing)
        }
        refused(R.string.please_enter_title)
        form.type(R.id.et_title, "Read")
        refused(R.string.please_enter_targetDay)
        form.type(R.id.etTargetDay, "30")
        refused(R.string.please_enter_everyCount)
        // A daily count of 0 passes the empty check but fails the zero check.
        form.type(R.id.etEveryDayCount, "0")
        refused(R.string.daily_target_cannot_zero)
        form.type(R.id.etEveryDayCount, "20")
        refused(R.string.please_enter_unit)
        form.type(R.id.etUnit, "页")
        refused(R.string.increment_cannot_empty)
        form.type(R.id.etIncrement, "0")
        refused(R.string.increment_cannot_zero)
        form.type(R.id.etIncrement, "5")
        val week = form.findViewById<RecyclerView>(R.id.rvWeek)!!
        (0..6).forEach { week.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        refused(R.string.choose_at_least_one_day)
        // Switching to monthly asks for a day count in etEveryOnce, and 32 is refused as too
        // large.
        form.click(R.id.tvMonth)
        refused(R.string.please_enter_every_month_day)
        form.type(R.id.etEveryOnce, "32")
        refused(R.string.month_frequency_max)
        // Back on weekly, the field is cleared first, so the empty check comes before 8 is refused
        // as above the weekly limit.
        form.click(R.id.tvWeek)
        form.type(R.id.etEveryOnce, "")
        refused(R.string.please_enter_every_week_day)
        form.type(R.id.etEveryOnce, "8")
        refused(R.string.week_frequency_max)
    }
}
