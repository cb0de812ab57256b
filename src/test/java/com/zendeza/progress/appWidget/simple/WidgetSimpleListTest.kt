package com.zendeza.progress.appWidget.simple

import android.widget.ListView
import android.widget.TextView
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.appWidget.Launcher.onIo
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WidgetSimpleListTest {
    private val widgetId = 43

    /** An unconfigured list shows every task of today; a row's add and reduce change its records. */
    @Test
    fun listShowsTodaysTasksAndRowButtonsRecord() {
        Launcher.freshDatabase()
        runBlocking(Dispatchers.IO) { DataBaseHelper.insertTask(TaskEntity(id = "read", itemType = 0, title = "Read", goalTotal = BigDecimal(10))) }
        Launcher.place(WidgetSimpleList::class.java, widgetId)
        Launcher.update(WidgetSimpleList::class.java, widgetId)

        assertTrue(idleUntil { Launcher.view(widgetId)?.findViewById<ListView>(R.id.lv_simpleTask) != null })
        val listView = Launcher.view(widgetId)!!.findViewById<ListView>(R.id.lv_simpleTask)!!
        val rows = Launcher.rows(SimpleListWidgetService::class.java, Launcher.serviceIntent(listView))
        assertEquals(listOf("Read"), rows.map { Launcher.inflate(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() })

        Launcher.tapRow(listView, rows[0], R.id.rl_add)
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("read") }.size == 1 })
        Launcher.tapRow(listView, rows[0], R.id.rl_reduce)
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("read") }.isEmpty() })
    }
}
