package com.zendeza.progress.ui.todo

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServerStub
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.utilities.string2MillisLocal
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The main screen with its todo tab open, as a user reaches it: MainActivity started as the
 * launcher starts it, then the todo tab tapped in the bottom menu. Used by the todo tests.
 */
internal class TodoTab {
    val app = RuntimeEnvironment.getApplication()
    val today: String = TimeUtils.date2String(Date(), "yyyy-MM-dd")
    lateinit var controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val dao get() = DataRepository.taskDao

    /** A user who accepted the terms, with no todos, the day list shown and today selected. */
    fun reset() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        AppServerStub.start()
        AppServerStub.reset()
        // The preferences and the database stay open for the whole process.
        UserSp.instance.clearPreferences()
        CheckUtil.clearCache()
        onIo { dao.deleteAllTodos() }
        UserSp.instance.termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
        FragmentTodo.selectTime = today
        FragmentTodo.isCurrentDay = true
    }

    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // Leaves no account or membership behind for the tests that follow.
        UserSp.instance.clearPreferences()
        CheckUtil.clearCache()
    }

    fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Runs posted work and frames, polling until the condition holds (the app writes on background threads). */
    fun idle(until: (() -> Boolean)? = null) {
        val end = System.currentTimeMillis() + if (until == null) 300 else 3000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (until?.invoke() == true) break
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    fun todos(): List<ToDoEntity> = onIo { dao.getAllTodoList() }

    /** Starts the main screen and taps the todo tab; returns the tab's view. */
    fun open(): View {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        idle()
        activity.findViewById<ViewGroup>(R.id.bottomNav)!!.getChildAt(1).performClick()
        idle { activity.supportFragmentManager.fragments.any { it is FragmentTodo && it.isResumed } }
        return activity.supportFragmentManager.fragments.first { it is FragmentTodo }.requireView()
    }

    /** The todo rows shown (an empty list shows the empty view as its only row). */
    fun rows(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tv_title) != null }

    fun titles(list: RecyclerView): List<String> =
        rows(list).map { it.findViewById<TextView>(R.id.tv_title)!!.text.toString() }
}

/** The todo tab of the main screen: create, check, edit, child todos, delete, reorder. */
@RunWith(RobolectricTestRunner::class)
class TodoListTest {
    private val tab = TodoTab()
    private val today = tab.today

    @Before
    fun setUp() = tab.reset()

    @After
    fun tearDown() = tab.close()

    private fun idle(until: (() -> Boolean)? = null) = tab.idle(until)
    private fun todos() = tab.todos()
    private fun rows(list: RecyclerView) = tab.rows(list)
    private fun titles(list: RecyclerView) = tab.titles(list)

    /** Types a title into the open todo dialog and submits it. */
    private fun submitTodoDialog(title: String) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content)!!.setText(title)
        dialog.findViewById<View>(R.id.iv_submit)!!.performClick()
    }

    @Test
    fun createCheckEditAndDeleteOnTheDayList() {
        val root = tab.open()
        val progress = root.findViewById<RecyclerView>(R.id.rv_progress)!!
        val complete = root.findViewById<RecyclerView>(R.id.rv_complete)!!

        // An empty title is refused; a titled one is saved for the selected day.
        root.findViewById<View>(R.id.dfbAdd)!!.performClick()
        submitTodoDialog("")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        submitTodoDialog("Buy milk")
        idle { titles(progress) == listOf("Buy milk") }
        assertEquals(listOf("Buy milk"), titles(progress))
        assertEquals(today, TimeUtils.millis2String(todos().single().todoDate, "yyyy-MM-dd"))

        // Checking moves it to the completed list, stamped on the selected day.
        rows(progress).single().findViewById<View>(R.id.checkView)!!.performClick()
        idle { titles(complete) == listOf("Buy milk") }
        assertEquals(listOf("Buy milk"), titles(complete))
        assertEquals(emptyList<String>(), titles(progress))
        val checked = todos().single()
        assertEquals(1, checked.isChecked)
        assertEquals(today, TimeUtils.millis2String(checked.checkDate, "yyyy-MM-dd"))

        // Unchecked again, then edited through its edit button.
        rows(complete).single().findViewById<View>(R.id.checkView)!!.performClick()
        idle { titles(progress) == listOf("Buy milk") }
        rows(progress).single().findViewById<View>(R.id.tv_edit)!!.performClick()
        submitTodoDialog("Buy oat milk")
        idle { titles(progress) == listOf("Buy oat milk") }
        assertEquals("Buy oat milk", todos().single().title)

        // Deleted through its delete button.
        rows(progress).single().findViewById<View>(R.id.tv_delete)!!.performClick()
        idle { titles(progress).isEmpty() }
        assertTrue(todos().isEmpty())
        assertEquals(emptyList<String>(), titles(progress))
    }

    @Test
    fun childTodosCheckTheirParentAndDraggingKeepsTheNewOrder() {
        val day = string2MillisLocal("$today 09:00:00")
        val parent = ToDoEntity(title = "Trip", todoDate = day, sortIndex = 1)
        tab.onIo {
            val dao = tab.dao
            dao.insertTodo(parent)
            dao.insertTodo(ToDoEntity(title = "Tickets", todoDate = day, parentId = parent.todoId))
            dao.insertTodo(ToDoEntity(title = "Laundry", todoDate = day, sortIndex = 2))
        }
        val root = tab.open()
        val progress = root.findViewById<RecyclerView>(R.id.rv_progress)!!
        idle { titles(progress).size == 2 }
        assertEquals(listOf("Trip", "Laundry"), titles(progress))

        // Dragging Laundry above Trip keeps the new order.
        val touchHelper = (0 until progress.itemDecorationCount).map { progress.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().single()
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(touchHelper) as ItemTouchHelper.Callback
        val laundry = progress.getChildViewHolder(rows(progress)[1])
        callback.onSelectedChanged(laundry, ItemTouchHelper.ACTION_STATE_DRAG)
        val trip = progress.getChildViewHolder(rows(progress)[0])
        if (callback.onMove(progress, laundry, trip)) callback.onMoved(progress, laundry, 1, trip, 0, 0, 0)
        callback.clearView(progress, laundry)
        idle { todos().first { it.title == "Laundry" }.sortIndex == 1 }
        assertEquals(1, todos().first { it.title == "Laundry" }.sortIndex)
        assertEquals(2, todos().first { it.title == "Trip" }.sortIndex)
        idle()
        assertEquals(listOf("Laundry", "Trip"), titles(progress))

        // The parent shows 0/1 children; opening it and checking its only child checks the parent.
        val tripRow = rows(progress)[1]
        assertEquals("0/1", tripRow.findViewById<TextView>(R.id.tv_progress)!!.text.toString())
        tripRow.findViewById<View>(R.id.iv_expend)!!.performClick()
        idle()
        val children = tripRow.findViewById<RecyclerView>(R.id.childRecyclerView)!!
        assertEquals(View.VISIBLE, children.visibility)
        children.getChildAt(0).findViewById<View>(R.id.checkView)!!.performClick()
        idle { todos().first { it.title == "Trip" }.isChecked == 1 }
        assertEquals(1, todos().first { it.title == "Tickets" }.isChecked)
        assertEquals(1, todos().first { it.title == "Trip" }.isChecked)
        assertEquals(1, todos().first { it.title == "Trip" }.isExpend)
        idle { titles(progress) == listOf("Laundry") }
        assertEquals(listOf("Laundry"), titles(progress))
    }
}
