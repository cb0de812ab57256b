/*
 * Tests NewFocusActivity in create and edit modes against the database DataBaseHelper opened,
 * reached through the dao getter. setUp marks migration as done, points App.mContext at the test's
 * Application and clears the view-model factory. Database calls go through onIo, and idleUntil
 * polls the main looper until Room's posted results arrive. Because rows from other tests may
 * share the database, each query filters by title or id.
 */
package com.zendeza.progress.ui.home.new_

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.zendeza.progress.R
import com.zendeza.progress.base.App
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import java.util.UUID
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
class NewFocusTest {
    private val app = RuntimeEnvironment.getApplication()
    /** The database the app's DataBaseHelper opened (once per JVM); rows of other tests may be in it. */
    private val dao
        get() = ((DataBaseHelper::class.java.getDeclaredField("dataBase\$delegate")
            .apply { isAccessible = true }.get(null) as Lazy<*>).value as AppDatabase).taskDao()

    @Before
    fun setUp() {
        // commit writes the flag synchronously, so it is stored before the activity is built.
        app.getSharedPreferences("app_info", 0).edit().putBoolean("migration_done", true).commit()
        // The app's static context is pointed at this test's Application.
        App.mContext = app
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs the block on a new single-thread executor and blocks for its result, keeping database
     * calls off the main thread.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Room works on its own threads: let them finish and run what they post to the main thread. */
    private fun idleUntil(condition: () -> Boolean) {
        // Up to 2000 rounds of main-looper idling and 10 ms sleeps, about 20 s of sleeping in all.
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // Unlike the other forms' helpers, a timeout here fails the test.
        throw AssertionError("timed out")
    }

    /** As the new-task menu opens it: category and parent of the home screen. */
    private fun open(extra: Intent.() -> Unit = {}) = Robolectric.buildActivity(
        NewFocusActivity::class.java,
        Intent(app, NewFocusActivity::class.java).putExtra("category_id", "-1").putExtra("parent_id", "-1").apply(extra)
    ).setup().get()

    @Test
    fun createsAFocusTaskAndRefusesAnEmptyTitle() {
        val activity = open()
        activity.binding.mbCreate.performClick()
        assertEquals(app.getString(R.string.please_enter_title), ShadowToast.getTextOfLatestToast())
        // The empty-title click must store nothing, so no focus task with an empty title may
        // exist.
        assertTrue(onIo { dao.getAllTaskList() }.none { it.itemType == 4 && it.title.isEmpty() })

        activity.binding.etTitle.setText("Deep work")
        activity.binding.mbCreate.performClick()
        idleUntil { activity.isFinishing }

        // Filtering by title tolerates other tests' rows, but single() still requires exactly one
        // match.
        val task = onIo { dao.getAllTaskList() }.single { it.title == "Deep work" }
        assertEquals("Deep work", task.title)
        assertEquals(4, task.itemType)
        assertEquals(1, task.recordNote)
        assertEquals("0", task.focusSelect)
        assertEquals(app.getString(R.string.add_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editsTheStoredFocusTask() {
        val id = UUID.randomUUID().toString()
        // The row is inserted with focusSelect "1", and the edit below is expected to store "0".
        onIo { dao.insertTask(TaskEntity(id = id, itemType = 4, title = "Read", focusSelect = "1")) }
        val activity = open { putExtra("task_id", id) }
        val title = activity.binding.etTitle
        // The form loads the stored task asynchronously, so the title is polled before it is
        // edited.
        idleUntil { title.text.toString() == "Read" }
        assertEquals(app.getString(R.string.save), activity.binding.mbCreate.text.toString())

        title.setText("Read more")
        activity.binding.mbCreate.performClick()
        idleUntil { activity.isFinishing }

        val task = onIo { dao.getTaskInfoById(id) }
        assertEquals("Read more", task.title)
        assertEquals("0", task.focusSelect)
        // Saving an edit must update the row rather than add a second one.
        assertEquals(1, onIo { dao.getAllTaskList() }.count { it.title == "Read more" })
    }
}
