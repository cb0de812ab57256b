package com.zendeza.progress.appWidget.simple

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.appWidget.Launcher.onIo
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.utilities.getDateTimestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WidgetSimpleSingleTest {
    private val widgetId = 45

    /** The widget's one button adds to a growing progress task and takes back from a decreasing one. */
    @Test
    fun buttonAddsOrTakesBackByTheTasksDirection() {
        Launcher.freshDatabase()
        val today = getDateTimestamp(TimeUtils.date2String(Date(), "yyyy-MM-dd"))
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(TaskEntity(id = "up", itemType = 0, title = "Pages", goalTotal = BigDecimal(100)))
            DataBaseHelper.insertTask(TaskEntity(id = "down", itemType = 6, title = "Debt", goalTotal = BigDecimal(100)))
            DataBaseHelper.insertRecord(RecordEntity(taskId = "down", count = BigDecimal(1), recordDate = today))
        }
        // Two widgets, each with the task its configure activity (WidgetGeneralSingleTest drives
        // it) stored for it.
        val up = widgetId
        val down = widgetId + 100
        for ((id, task) in listOf(up to "up", down to "down")) {
            Launcher.place(WidgetSimpleSingle::class.java, id)
            UserSp.getInstance().sp.edit().putString("$id", task).commit()
            Launcher.update(WidgetSimpleSingle::class.java, id)
        }
        val title = { id: Int -> Launcher.view(id)?.findViewById<TextView>(R.id.tv_title)?.text?.toString() }
        assertTrue(idleUntil { title(up) == "Pages" && title(down) == "Debt" })

        Launcher.view(up)!!.findViewById<View>(R.id.rl_add)!!.performClick()
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("up") }.size == 1 })
        Launcher.view(down)!!.findViewById<View>(R.id.rl_add)!!.performClick()
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("down") }.isEmpty() })
        assertEquals(1, onIo { DataBaseHelper.getRecordList("up") }.size)
    }
}
