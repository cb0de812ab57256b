package com.zendeza.progress.appWidget.todo

import android.widget.ListView
import android.widget.TextView
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.appWidget.Launcher.onIo
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.ToDoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TodoWidgetTest {
    private val widgetId = 46

    /** Today's todos are listed with their children under them; tapping a check box checks the todo. */
    @Test
    fun todaysTodosListedAndCheckedFromTheWidget() {
        Launcher.freshDatabase()
        val now = System.currentTimeMillis()
        val parent = ToDoEntity(title = "Buy milk", todoDate = now)
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTodo(parent)
            DataBaseHelper.insertTodo(ToDoEntity(title = "Skimmed", todoDate = now, parentId = parent.todoId))
        }
        Launcher.place(TodoWidget1::class.java, widgetId)
        Launcher.update(TodoWidget1::class.java, widgetId)

        assertTrue(idleUntil { Launcher.view(widgetId)?.findViewById<ListView>(R.id.listView) != null })
        val listView = Launcher.view(widgetId)!!.findViewById<ListView>(R.id.listView)!!
        val rows = Launcher.rows(TodoWidgetService::class.java, Launcher.serviceIntent(listView))
        assertEquals(listOf("Buy milk", "Skimmed"), rows.map { Launcher.inflate(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() })

        Launcher.tapRow(listView, rows[0], R.id.iv_check)
        assertTrue(idleUntil { onIo { DataBaseHelper.queryTodoDetailById(parent.todoId) }.isChecked == 1 })
    }
}
