/*
 * Covers NewCountDayActivity, opened with "-1" for category and parent, and
 * CountDayDetailActivity. The first test fills a title, picks a date ten days ahead through
 * ChooseCountDayDateDialog and creates the task. It then finds the task in DataBaseHelper off the
 * main thread and opens its detail card. The card must show 10 and write a PNG to the media store
 * when saved. The second test shows that creating is refused when no date is picked, and refused
 * again for a date three days ahead once tvPositiveDay is clicked.
 */
package com.zendeza.progress.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.ChooseCountDayDateDialog
import com.zendeza.progress.ui.home.new_.NewCountDayActivity
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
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
class CountDayTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Clears the cached AndroidViewModelFactory instance by reflection before each test so one
        // made for an earlier application is not reused.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps and returns silently on timeout; the assertion that
     * follows is what fails.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Idles once after setup so work the form posts to the main looper has run before the test
     * touches it.
     */
    private fun openForm() = Robolectric.buildActivity(
        NewCountDayActivity::class.java,
        Intent(app, NewCountDayActivity::class.java).putExtra("category_id", "-1").putExtra("parent_id", "-1")
    ).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    /** Picks [daysFromToday] in the form's date dialog. */
    private fun NewCountDayActivity.pickDate(daysFromToday: Int) {
        findViewById<View>(R.id.tvSelectDate)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = supportFragmentManager.fragments.filterIsInstance<ChooseCountDayDateDialog>().single()
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysFromToday) }
        // The DatePicker is the first child of ll_date_picker.
        val picker = dialog.requireView().findViewById<View>(R.id.ll_date_picker).let { it as android.view.ViewGroup }
            .getChildAt(0) as DatePicker
        // Calendar.MONTH and updateDate both count months from 0, so the month passes through
        // unchanged; daysFromToday 10 on 25 March picks 4 April.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        dialog.requireView().findViewById<View>(R.id.tvSure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun countdownIsCreatedAndItsCardShowsTheDaysLeftAndSaves() {
        val form = openForm()
        form.findViewById<EditText>(R.id.et_title)!!.setText("Trip")
        form.pickDate(10)
        form.findViewById<View>(R.id.mbCreate)!!.performClick()
        idleUntil { form.isFinishing }
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast())
        // The new task is looked up off the main thread; single fails if no task or more than one
        // is titled Trip, and its itemType must be 7.
        val task = Executors.newSingleThreadExecutor().submit<List<TaskEntity>> {
            DataBaseHelper.getAllLocalTask().filter { it.title == "Trip" }
        }.get().single()
        assertEquals(7, task.itemType)

        // The home list opens the card with the task's id.
        val card = Robolectric.buildActivity(
            CountDayDetailActivity::class.java,
            Intent(app, CountDayDetailActivity::class.java).putExtra("task_id", task.id)
        ).setup().get()
        val count = card.findViewById<TextView>(R.id.tv_day_count)!!
        idleUntil { count.text.isNotEmpty() }
        // The date picked 10 days ahead shows as 10.
        assertEquals("10", count.text.toString())
        assertEquals("Trip", card.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // The media store takes the picture: its first new row's stream is kept here.
        val png = java.io.ByteArrayOutputStream()
        // Whatever the save writes to row 1 of the external images table goes into png.
        shadowOf(app.contentResolver).registerOutputStream(
            Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/1"), png)
        card.findViewById<View>(R.id.tvSave)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This toast is matched as a literal, not through a string resource.
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast())
        // The first four bytes must be the start of the PNG signature, 0x89 followed by P, N and
        // G.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.toByteArray().copyOf(4))
    }

    @Test
    fun countdownMustLieAheadAndCountUpMustHaveBegun() {
        val form = openForm()
        form.findViewById<EditText>(R.id.et_title)!!.setText("Today")
        form.findViewById<View>(R.id.mbCreate)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No date was picked, so the form's own date is used and refused with
        // cannot_less_than_today.
        assertEquals(app.getString(R.string.cannot_less_than_today), ShadowToast.getTextOfLatestToast())

        // After tvPositiveDay is clicked, a date three days ahead is refused with
        // cannot_greater_than_today.
        form.findViewById<View>(R.id.tvPositiveDay)!!.performClick()
        form.pickDate(3)
        form.findViewById<View>(R.id.mbCreate)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.cannot_greater_than_today), ShadowToast.getTextOfLatestToast())
        // Neither refusal closes the form.
        assertTrue(!form.isFinishing)
    }
}
