package com.zendeza.progress.ui.todo

import android.Manifest
import android.app.TimePickerDialog
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.utilities.string2MillisLocal
import com.zendeza.progress.widget.MySwitchButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The todo detail screen and the calendar reminder a todo can set. */
@RunWith(RobolectricTestRunner::class)
class TodoDetailTest {
    private val tab = TodoTab()
    /**
     * Stays null unless startDetail ran, so tearDown ends a detail activity only when one was
     * built.
     */
    private var detail: ActivityController<TodoDetailActivity>? = null

    @Before
    fun setUp() = tab.reset()

    @After
    fun tearDown() {
        // The detail activity goes through pause, stop and destroy before tab.close ends the main
        // activity and clears the preferences.
        detail?.pause()?.stop()?.destroy()
        tab.close()
    }

    private fun startDetail(intent: Intent): TodoDetailActivity {
        // setup() takes the activity through create, start and resume, and keeps the controller so
        // tearDown can end it.
        detail = Robolectric.buildActivity(TodoDetailActivity::class.java, intent).setup()
        return detail!!.get()
    }

    /**
     * The !! fails the test with an exception when the id is missing from that view tree.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun openedFromTheListItShowsTheTodoAndItsChildTodos() {
        val parent = ToDoEntity(title = "Trip", rank = 2, todoDate = string2MillisLocal("${tab.today} 18:30:00"))
        parent.todoTime = parent.todoDate
        // The insert runs on a separate thread, and the test waits until it finishes.
        tab.onIo { tab.dao.insertTodo(parent) }
        val progress = tab.open().findViewById<RecyclerView>(R.id.rv_progress)!!
        tab.idle { tab.titles(progress).isNotEmpty() }
        tab.rows(progress).single().findViewById<View>(R.id.content_view)!!.performClick()

        // The shadow records the intent the row tap started, so the detail activity is built with
        // the same extras the app sent.
        val activity = startDetail(shadowOf(tab.activity).nextStartedActivity)
        val root = activity.window.decorView
        // Polls for up to 3 seconds, because the title is loaded off the main thread.
        tab.idle { text(root, R.id.tv_title) == "Trip" }
        assertEquals("Trip", text(root, R.id.tv_title))
        assertEquals("${tab.today} 18:30", text(root, R.id.tv_date))
        assertEquals(activity.getString(R.string.todo_rank_2), text(root, R.id.tv_rank))

        // A child added here belongs to the todo; checking the only child checks the todo.
        root.findViewById<View>(R.id.tv_addChild)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_content)!!.setText("Tickets")
        dialog.findViewById<View>(R.id.iv_submit)!!.performClick()
        val children = root.findViewById<RecyclerView>(R.id.rv_child)!!
        tab.idle { tab.titles(children).isNotEmpty() }
        assertEquals(listOf("Tickets"), tab.titles(children))
        assertEquals(parent.todoId, tab.todos().single { it.title == "Tickets" }.parentId)
        tab.rows(children).single().findViewById<View>(R.id.checkView)!!.performClick()
        // Waits on the parent, because it is checked as a result of checking its child.
        tab.idle { tab.todos().single { it.title == "Trip" }.isChecked == 1 }
        assertEquals(1, tab.todos().single { it.title == "Tickets" }.isChecked)
        assertEquals(1, tab.todos().single { it.title == "Trip" }.isChecked)
    }

    @Test
    fun aReminderGoesToTheSystemCalendarAndLeavesWithItsTodo() {
        // From here on, the app's calendar URIs reach the in-memory tables of SystemCalendar.
        Robolectric.setupContentProvider(SystemCalendar::class.java, CalendarContract.AUTHORITY)
        // The user allowed the calendar before.
        shadowOf(tab.app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val root = tab.open()

        // A new todo at 18:30 with a reminder.
        root.findViewById<View>(R.id.dfbAdd)!!.performClick()
        val todoDialog = ShadowDialog.getLatestDialog()
        todoDialog.findViewById<EditText>(R.id.et_content)!!.setText("Call mum")
        todoDialog.findViewById<View>(R.id.ll_pickDate)!!.performClick()
        val pickDialog = ShadowDialog.getLatestDialog()
        pickDialog.findViewById<View>(R.id.ll_setTime)!!.performClick()
        val timeDialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets 18:30, and the positive button commits it to the date dialog.
        timeDialog.updateTime(18, 30)
        timeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reminder switch is turned on before tv_sure, so the reminder is saved together with
        // the date.
        pickDialog.findViewById<MySwitchButton>(R.id.msb_setNotification)!!.isChecked = true
        pickDialog.findViewById<View>(R.id.tv_sure)!!.performClick()
        todoDialog.findViewById<View>(R.id.iv_submit)!!.performClick()

        val reminderTime = string2MillisLocal("${tab.today} 18:30:00")
        val progress = root.findViewById<RecyclerView>(R.id.rv_progress)!!
        tab.idle { tab.titles(progress).isNotEmpty() }
        val todo = tab.todos().single()
        assertEquals(1, todo.isNotification)
        assertEquals(reminderTime, todo.todoTime)
        // A lambda, so every call queries the table again: once after creation and once after
        // deletion.
        val events = { calendar("events", CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART) }
        // DTSTART is read with getString, so the row compares as text, for example ["Call mum",
        // "<millis>"].
        assertEquals(listOf(listOf("Call mum", reminderTime.toString())), events())
        assertEquals(1, calendar("reminders", CalendarContract.Reminders.EVENT_ID).size)

        // Deleting the todo deletes its event.
        tab.rows(progress).single().findViewById<View>(R.id.tv_delete)!!.performClick()
        tab.idle { tab.todos().isEmpty() }
        assertEquals(emptyList<List<String>>(), events())
    }

    private fun calendar(table: String, vararg columns: String): List<List<String>> =
        tab.app.contentResolver.query(
            Uri.parse("content://${CalendarContract.AUTHORITY}/$table"), columns, null, null, null
        )!!.use { c -> generateSequence { if (c.moveToNext()) columns.indices.map { c.getString(it) } else null }.toList() }
}

/**
 * The device's calendar app, which Robolectric has none of: its calendars, events and reminders
 * tables in an in-memory database, reached by CalendarContract's URIs.
 */
class SystemCalendar : ContentProvider() {
    /**
     * Set in onCreate, before any query, insert or delete reaches it.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // An in-memory database, so each provider instance starts with empty tables.
        db = SQLiteDatabase.create(null)
        // Column names match the CalendarContract constants the app and the test use.
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, name TEXT, account_name TEXT, account_type TEXT, calendar_displayName TEXT, visible INTEGER, calendar_color INTEGER, calendar_access_level INTEGER, sync_events INTEGER, calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, title TEXT, description TEXT, calendar_id INTEGER, dtstart INTEGER, dtend INTEGER, hasAlarm INTEGER, eventTimezone TEXT)")
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)")
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        db.query(uri.pathSegments[0], projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * The row id from insert is appended to the URI after its query parameters are cleared, for
     * example .../events plus id 7 gives .../events/7.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), db.insert(uri.pathSegments[0], null, values))

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        // With an id segment, such as events/5, only that row is deleted and any selection is
        // ignored; otherwise the selection applies to the whole table. The return value is the
        // number of rows deleted.
        val id = uri.pathSegments.getOrNull(1) ?: return db.delete(uri.pathSegments[0], selection, selectionArgs)
        return db.delete(uri.pathSegments[0], "_id = ?", arrayOf(id))
    }

    /**
     * Updates change nothing and report 0 rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
