package com.zendeza.progress.appWidget.general

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.appWidget.Launcher.onIo
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.appwidget.WidgetChooseTaskActivity
import com.zendeza.progress.ui.home.TimerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WidgetGeneralSingleTest {
    private val app = Launcher.app
    private val widgetId = 44

    /** Configured with a task, the widget shows it; its add and reduce buttons record, its focus button opens the timer. */
    @Test
    fun configuredTaskIsShownAndItsButtonsAct() {
        Launcher.freshDatabase()
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(TaskEntity(id = "push", itemType = 1, title = "Push-ups", increment = BigDecimal(5)))
            DataBaseHelper.insertTask(TaskEntity(id = "zen", itemType = 4, title = "Zen"))
        }
        Launcher.place(WidgetGeneralSingle::class.java, widgetId)

        val configure = Robolectric.buildActivity(
            WidgetChooseTaskActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        ).setup()
        val list = configure.get().findViewById<RecyclerView>(R.id.rv_task)!!
        val titles = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() } }
        val listed = idleUntil { "Push-ups" in titles() }
        assertTrue("rows: ${titles()}", listed)
        list.getChildAt(titles().indexOf("Push-ups")).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(configure.get()).resultCode)
        assertEquals("push", UserSp.getInstance().sp.getString("$widgetId", null))

        val title = { Launcher.view(widgetId)?.findViewById<TextView>(R.id.tv_title)?.text?.toString() }
        assertTrue(idleUntil { title() == "Push-ups" })
        Launcher.view(widgetId)!!.findViewById<android.view.View>(R.id.rl_add)!!.performClick()
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("push") }.map { it.count.toInt() } == listOf(5) })
        Launcher.view(widgetId)!!.findViewById<android.view.View>(R.id.rl_reduce)!!.performClick()
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("push") }.isEmpty() })

        // A second widget, on a focus task, starts the timer for it.
        val focusWidget = widgetId + 100
        Launcher.place(WidgetGeneralSingle::class.java, focusWidget)
        UserSp.getInstance().sp.edit().putString("$focusWidget", "zen").commit()
        Launcher.update(WidgetGeneralSingle::class.java, focusWidget)
        assertTrue(idleUntil { Launcher.view(focusWidget)?.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Zen" })
        Launcher.view(focusWidget)!!.findViewById<android.view.View>(R.id.ll_focus)!!.performClick()
        var started: Intent? = null
        assertTrue(idleUntil { started = shadowOf(app).nextStartedActivity; started != null })
        assertEquals(TimerActivity::class.java.name, started!!.component!!.className)
        assertEquals("zen", started!!.getStringExtra("task_id"))
    }

    /** Average mode: an archived child counts 100, an open child its own share, a habit child without target days 0. */
    @Test
    fun averageParentCountsEachChildByItsOwnStatus() {
        Launcher.freshDatabase()
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(TaskEntity(id = "p", itemType = 9, title = "Parent", parentCalculation = 1))
            DataBaseHelper.insertTask(TaskEntity(id = "done", itemType = 0, title = "Done", parentId = "p", goalTotal = BigDecimal(10), status = -1))
            DataBaseHelper.insertTask(TaskEntity(id = "open", itemType = 0, title = "Open", parentId = "p", goalTotal = BigDecimal(10)))
            DataBaseHelper.insertTask(TaskEntity(id = "habit", itemType = 2, title = "Habit", parentId = "p", targetDay = 0))
        }
        val id = widgetId + 200
        Launcher.place(WidgetGeneralSingle::class.java, id)
        UserSp.getInstance().sp.edit().putString("$id", "p").commit()
        Launcher.update(WidgetGeneralSingle::class.java, id)
        val bar = {
            Launcher.view(id)?.takeIf { it.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Parent" }
                ?.findViewById<ProgressBar>(R.id.progressBar)?.progress
        }
        // (100 + 0 + 0) of 300
        assertTrue("progress ${bar()}", idleUntil { bar() == 33 })
    }
}
