/*
 * Exercises NewProgressActivity: creating a decreasing progress task, reopening it by task_id to
 * edit it, and round-tripping a large goal exactly. A further test presses create after each field
 * is fixed in turn and expects each refusal's toast. The form is opened with the menu's extras,
 * and the main looper is idled once. Stored tasks are read on a worker thread through onIo. setUp
 * clears the cached view-model factory.
 */
package com.zendeza.progress.ui.home.new_

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import java.math.BigDecimal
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NewProgressTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Blocks on a new single-thread executor so database reads stay off the main thread.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Polls up to 1000 times with 10 ms sleeps; on timeout it returns and the next assertion
     * reports.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** As the new-task menu opens it: category and parent ids as extras ("-1" = none). */
    private fun open(taskId: String? = null) = Robolectric.buildActivity(
        NewProgressActivity::class.java,
        Intent(app, NewProgressActivity::class.java)
            .putExtra("category_id", "-1").putExtra("parent_id", "-1")
            .apply { taskId?.let { putExtra("task_id", it) } }
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun NewProgressActivity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun NewProgressActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun decreasingProgressIsCreatedThenEdited() {
        val form = open()
        form.type(R.id.et_title, "Lose weight")
        form.type(R.id.etTargetCount, "12.5")
        form.type(R.id.etIncrement, "0.5")
        form.type(R.id.etUnit, "kg")
        // tv_decreaseProgress selects the decreasing kind, which is stored as itemType 6.
        form.click(R.id.tv_decreaseProgress)
        form.click(R.id.mbCreate)
        idleUntil { form.isFinishing }
        assertTrue(form.isFinishing)
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast())

        val task = onIo { DataBaseHelper.getAllLocalTask().filter { it.title == "Lose weight" } }.single()
        assertEquals(6, task.itemType)
        // compareTo ignores scale, so 12.5 matches 12.50.
        assertEquals(0, BigDecimal("12.5").compareTo(task.goalTotal))
        assertEquals(0, BigDecimal("0.5").compareTo(task.increment))
        assertEquals("kg", task.unit)

        // Passing task_id opens the same form in edit mode, and its fields are filled
        // asynchronously, hence the poll on the title.
        val edit = open(task.id)
        idleUntil { edit.findViewById<EditText>(R.id.et_title)!!.text.toString() == "Lose weight" }
        assertEquals(app.getString(R.string.save), edit.findViewById<TextView>(R.id.mbCreate)!!.text.toString())
        edit.type(R.id.etTargetCount, "20")
        edit.click(R.id.mbCreate)
        idleUntil { edit.isFinishing }
        // An edit ends with save_success rather than add_success.
        assertEquals(app.getString(R.string.save_success), ShadowToast.getTextOfLatestToast())
        val saved = onIo { DataBaseHelper.getTaskInfoById(task.id) }
        assertEquals(0, BigDecimal("20").compareTo(saved.goalTotal))
        // Changing the goal keeps the decreasing kind.
        assertEquals(6, saved.itemType)
    }

    @Test
    fun editingKeepsALargeGoalExactly() {
        val form = open()
        form.type(R.id.et_title, "Save up")
        // 123456789 is above 2^24 = 16,777,216, so a Float would round it to 123456792, and
        // Double.toString would write 1.23456789E8; the checks below need the exact digits in the
        // field and in the stored row.
        form.type(R.id.etTargetCount, "123456789")
        form.type(R.id.etIncrement, "1")
        form.type(R.id.etUnit, "元")
        form.click(R.id.mbCreate)
        idleUntil { form.isFinishing }
        val task = onIo { DataBaseHelper.getAllLocalTask().filter { it.title == "Save up" } }.single()

        val edit = open(task.id)
        idleUntil { edit.findViewById<EditText>(R.id.et_title)!!.text.toString() == "Save up" }
        assertEquals("123456789", edit.findViewById<EditText>(R.id.etTargetCount)!!.text.toString())
        edit.click(R.id.mbCreate)
        idleUntil { edit.isFinishing }
        assertEquals(0, BigDecimal("123456789").compareTo(onIo { DataBaseHelper.getTaskInfoById(task.id) }.goalTotal))
    }

    @Test
    fun incompleteFormIsRefusedWithItsMessage() {
        val form = open()
        // Each click must toast the expected message and leave the form open, and fixing one field
        // per step fixes the order of the checks.
        fun refused(expected: String) {
            form.click(R.id.mbCreate)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(expected, ShadowToast.getTextOfLatestToast())
            assertTrue(!form.isFinishing)
        }
        refused(app.getString(R.string.please_enter_title))
        form.type(R.id.et_title, "Read")
        refused(app.getString(R.string.please_enter_targetCount))
        // A target of 0 is refused with the increment_cannot_zero message.
        form.type(R.id.etTargetCount, "0")
        refused(app.getString(R.string.increment_cannot_zero))
        // With a target of 300, the empty increment is the next check reached.
        form.type(R.id.etTargetCount, "300")
        refused(app.getString(R.string.increment_cannot_empty))
        form.type(R.id.etIncrement, "0")
        refused(app.getString(R.string.increment_cannot_zero))
        form.type(R.id.etIncrement, "10")
        refused(app.getString(R.string.please_enter_unit))
        form.type(R.id.etUnit, "页")
        // The dates are written straight into the TextViews instead of through a picker, and an
        // end date before the start date is refused with a literal message rather than a string
        // resource.
        form.findViewById<TextView>(R.id.tvStartTime)!!.text = "2024-05-10"
        form.findViewById<TextView>(R.id.tvEndTime)!!.text = "2024-05-01"
        refused("结束时间不能小于开始时间")
    }
}
