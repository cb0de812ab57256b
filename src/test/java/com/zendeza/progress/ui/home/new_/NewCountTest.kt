/*
 * Creates a weekly count task through NewCountActivity, opened with the same category and parent
 * extras the new-task menu passes. The test fills title, increment and unit, switches to weekly
 * and presses create. After the form finishes, it reads the stored task on a worker thread and
 * checks its type, frequency, increment and unit. setUp clears the cached view-model factory
 * before each test.
 */
package com.zendeza.progress.ui.home.new_

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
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
class NewCountTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clears the static factory instance so it is not bound to an earlier test's Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, and on timeout returns silently.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun weeklyCountTaskIsCreated() {
        // As the new-task menu opens it, inside the collection box "-1" (none), no parent.
        val form = Robolectric.buildActivity(
            NewCountActivity::class.java,
            Intent(app, NewCountActivity::class.java).putExtra("category_id", "-1").putExtra("parent_id", "-1")
        ).setup().get()
        form.findViewById<EditText>(R.id.et_title)!!.setText("Push-ups")
        form.findViewById<EditText>(R.id.etIncrement)!!.setText("15")
        form.findViewById<EditText>(R.id.etUnit)!!.setText("个")
        // tvWeek switches the frequency, which is stored as "week".
        form.findViewById<View>(R.id.tvWeek)!!.performClick()
        form.findViewById<View>(R.id.mbCreate)!!.performClick()
        // The database is read only after the form has finished.
        idleUntil { form.isFinishing }

        assertTrue(form.isFinishing)
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast())
        // The query runs on a worker thread, and single() requires exactly one task with this
        // title.
        val task = Executors.newSingleThreadExecutor().submit<List<com.zendeza.progress.db.entity.TaskEntity>> {
            DataBaseHelper.getAllLocalTask().filter { it.title == "Push-ups" }
        }.get().single()
        assertEquals(1, task.itemType)
        assertEquals("week", task.frequency)
        // compareTo ignores scale, so 15 matches 15.00.
        assertEquals(0, BigDecimal("15").compareTo(task.increment))
        assertEquals("个", task.unit)
    }
}
