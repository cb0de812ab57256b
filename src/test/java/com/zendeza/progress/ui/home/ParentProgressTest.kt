/*
 * Exercises the parent progress screen. A parent is made through its form, children are created
 * under it through the add menu and the new-progress form, and the combined bar is checked after
 * one record. The test also adopts an existing task and opens a countdown child's detail. Each
 * step follows the app's own navigation by taking the next started intent from an activity's
 * shadow and building that activity. Waits use a bounded idle loop that does not fail by itself,
 * leaving the next assertion to report. Database reads run on a worker thread or on
 * Dispatchers.IO.
 */
package com.zendeza.progress.ui.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.BottomMenuDialog
import com.zendeza.progress.dialog.BottomSelectDialog
import com.zendeza.progress.dialog.MainMenuDialog
import com.zendeza.progress.ui.home.new_.NewParentProgressActivity
import com.zendeza.progress.ui.home.new_.NewProgressActivity
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParentProgressTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A factory cached by an earlier test would build view models for that test's application,
        // so it is dropped first.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Up to 1000 rounds of idling and 10 ms sleeps, about 10 s. It returns without failing on
     * timeout.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Tasks are found by title on a worker thread, because the forms assign the ids themselves.
     */
    private fun tasks(title: String) = Executors.newSingleThreadExecutor().submit<List<TaskEntity>> {
        DataBaseHelper.getAllLocalTask().filter { it.title == title }
    }.get()

    /** Fills and submits the progress form the app opened with [intent]. */
    private fun createChild(intent: Intent, title: String, goal: String) {
        // The form starts from whatever intent the caller passes, so parent_id decides whether the
        // task becomes a child or a root task.
        val form = Robolectric.buildActivity(NewProgressActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<EditText>(R.id.et_title)!!.setText(title)
        form.findViewById<EditText>(R.id.etTargetCount)!!.setText(goal)
        form.findViewById<EditText>(R.id.etIncrement)!!.setText("1")
        form.findViewById<EditText>(R.id.etUnit)!!.setText("页")
        form.findViewById<View>(R.id.mbCreate)!!.performClick()
        // The form finishes itself once the task is saved, so isFinishing is the signal that
        // creation is done.
        idleUntil { form.isFinishing }
    }

    @Test
    fun parentShowsItsChildrenAndTheirCombinedProgress() {
        val form = Robolectric.buildActivity(
            NewParentProgressActivity::class.java,
            Intent(app, NewParentProgressActivity::class.java).putExtra("category_id", "-1").putExtra("parent_id", "-1")
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<EditText>(R.id.et_title)!!.setText("Books")
        form.findViewById<View>(R.id.mbCreate)!!.performClick()
        idleUntil { form.isFinishing }
        val parent = tasks("Books").single()
        // The parent form stores itemType 9, the same type countDayChildOpensItsDetail gives its
        // parent directly.
        assertEquals(9, parent.itemType)

        val screen = Robolectric.buildActivity(
            ParentProgressActivity::class.java,
            Intent(app, ParentProgressActivity::class.java).putExtra("task_id", parent.id)
        ).setup().get()
        idleUntil { screen.binding.tvTitle.text.toString() == "Books" } // the parent has loaded

        // Tap on the add button, then an entry of its menu (0: create task, 1: add existing tasks).
        fun addMenu(position: Int) {
            val fab = screen.findViewById<View>(R.id.fab_add)!!
            // A down and an up at the same point, 50 ms apart, go in as raw touch events and read
            // as a tap, not a long press.
            val now = SystemClock.uptimeMillis()
            fab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            fab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
            shadowOf(Looper.getMainLooper()).idle()
            // last picks the newest menu, since addMenu runs twice and an earlier dialog may still
            // be in the fragment list.
            val menu = screen.supportFragmentManager.fragments.filterIsInstance<BottomMenuDialog>().last()
            menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // "Create task", then the progress card of the new-task menu opens the form under this parent.
        addMenu(0)
        val newTask = screen.supportFragmentManager.fragments.filterIsInstance<MainMenuDialog>().single()
        newTask.requireView().findViewById<View>(R.id.cl_progress).performClick()
        // The intent opened from the menu carries this parent's id as parent_id, which is what
        // makes the children its own.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(NewProgressActivity::class.java.name, opened.component!!.className)
        assertEquals(parent.id, opened.getStringExtra("parent_id"))

        createChild(opened, "Novel", "4")
        // Intent(opened) copies the first intent, so the second child is made under the same
        // parent even though the first form has already finished.
        createChild(Intent(opened), "Essays", "6")
        assertEquals(parent.id, tasks("Novel").single().parentId)

        // Back on the parent (the forms post REFRESH_PARENT_PROGRESS): both children are listed;
        // one tap on the first child's add button records 1 of the 4 + 6 pages: 10 %.
        val list = screen.findViewById<RecyclerView>(R.id.swipeRecyclerView)!!
        val bar = findProgressBar(screen.findViewById(R.id.progressView)!!)
        // Both children must be adapter items and laid-out children before the first row's add
        // button is tapped.
        idleUntil { list.adapter!!.itemCount == 2 && list.childCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(0).findViewById<View>(R.id.rl_add)!!.performClick()
        // The bar counts in tenths of a percent, so 1 of 10 pages, 10 %, reads as 100.
        idleUntil { bar.progress == 100 }
        assertEquals(100, bar.progress)

        // "Add existing tasks": a task made outside the parent, picked in the list, becomes its child.
        createChild(Intent(app, NewProgressActivity::class.java).putExtra("category_id", "-1").putExtra("parent_id", "-1"), "Poems", "10")
        // Poems was just made with parent_id -1, outside this parent, so it is a task the picker
        // can offer.
        addMenu(1)
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<BottomSelectDialog>().single()
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are matched by title because the picker may list other tasks besides Poems.
        idleUntil { rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_title).text.toString() == "Poems" }.performClick()
        picker.requireView().findViewById<View>(R.id.tv_sure).performClick()
        idleUntil { list.adapter!!.itemCount == 3 }
        // Adoption is checked in storage, where parentId is now the parent, and on screen, where
        // the list grows to 3.
        assertEquals(listOf(parent.id, 3), listOf(tasks("Poems").single().parentId, list.adapter!!.itemCount))
    }

    @Test
    fun countDayChildOpensItsDetail() {
        val parent = TaskEntity(id = "trips", itemType = 9, title = "Trips")
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(parent)
            // A countdown still running: one whose day has passed is finished as the list shows it
            DataBaseHelper.insertTask(TaskEntity(id = "rome", itemType = 7, title = "Rome", parentId = parent.id,
                endDate = System.currentTimeMillis() + 30 * 86_400_000L))
        }
        val screen = Robolectric.buildActivity(
            ParentProgressActivity::class.java,
            Intent(app, ParentProgressActivity::class.java).putExtra("task_id", parent.id)
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.swipeRecyclerView)!!
        // The single child row must be laid out before its content view can be tapped.
        idleUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.content_view)!!.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CountDayDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("rome", opened.getStringExtra("task_id"))
    }

    /**
     * Depth-first search for the first ProgressBar under progressView. A leaf that is not a
     * ProgressBar fails the cast, and runCatching turns that into null so the search moves on. A
     * subtree with no ProgressBar makes firstNotNullOf throw, which the caller turns into null in
     * the same way.
     */
    private fun findProgressBar(view: View): ProgressBar =
        view as? ProgressBar ?: (view as android.view.ViewGroup).let { group ->
            (0 until group.childCount).firstNotNullOf { runCatching { findProgressBar(group.getChildAt(it)) }.getOrNull() }
        }
}
