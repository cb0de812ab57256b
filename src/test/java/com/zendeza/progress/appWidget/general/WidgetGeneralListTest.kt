package com.zendeza.progress.appWidget.general

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.appWidget.Launcher.onIo
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.appwidget.WidgetChooseCategoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class WidgetGeneralListTest {
    private val app = Launcher.app
    private val widgetId = 41

    @Before
    fun setUp() {
        Launcher.freshDatabase()
    }

    /** Placed, configured with a category, listed by its factory; a row's add and reduce change the task's records. */
    @Test
    fun configuredListShowsItsCategoryAndRowButtonsRecord() {
        val category = CategoryEntity(title = "Reading")
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertCategory(category)
            DataBaseHelper.insertTask(TaskEntity(id = "book", itemType = 0, title = "Book", goalTotal = BigDecimal(10), categoryId = category.categoryId))
            DataBaseHelper.insertTask(TaskEntity(id = "run", itemType = 0, title = "Run", goalTotal = BigDecimal(5)))
        }
        Launcher.place(WidgetGeneralList::class.java, widgetId)

        // The home screen opens the configure activity named in widget_list1_info.
        val configure = Robolectric.buildActivity(
            WidgetChooseCategoryActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        ).setup()
        val list = configure.get().findViewById<RecyclerView>(R.id.rv_category)!!
        val titles = { (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!!.text.toString() } }
        val listed = idleUntil { "Reading" in titles() }
        assertTrue("rows: ${titles()}", listed)
        list.getChildAt(titles().indexOf("Reading")).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(configure.get()).resultCode)
        assertEquals(category.categoryId, UserSp.getInstance().sp.getString("$widgetId", null))

        assertTrue(idleUntil { Launcher.view(widgetId)?.findViewById<ListView>(R.id.lv_generalTask) != null })
        val listView = Launcher.view(widgetId)!!.findViewById<ListView>(R.id.lv_generalTask)!!
        val rows = Launcher.rows(GeneralListWidgetService::class.java, Launcher.serviceIntent(listView))
        assertEquals(listOf("Book"), rows.map { Launcher.inflate(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() })

        Launcher.tapRow(listView, rows[0], R.id.rl_add)
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("book") }.size == 1 })
        Launcher.tapRow(listView, rows[0], R.id.rl_reduce)
        assertTrue(idleUntil { onIo { DataBaseHelper.getRecordList("book") }.isEmpty() })
    }

    /** Removing the widget forgets its category. */
    @Test
    fun deletedWidgetForgetsItsCategory() {
        Launcher.place(WidgetGeneralList::class.java, widgetId)
        UserSp.getInstance().sp.edit().putString("$widgetId", "c1").commit()
        app.sendBroadcast(
            Intent(app, WidgetGeneralList::class.java).setAction(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        )
        assertTrue(idleUntil { !UserSp.getInstance().sp.contains("$widgetId") })
    }

    /** A parent in average mode whose habit child has no target days is listed at 0% instead of crashing the factory. */
    @Test
    fun averageParentWithZeroTargetHabitChildIsListed() {
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(TaskEntity(id = "parent", itemType = 9, title = "Parent", parentCalculation = 1))
            DataBaseHelper.insertTask(TaskEntity(id = "habit", itemType = 2, title = "Habit", parentId = "parent", targetDay = 0))
        }
        val rows = Launcher.rows(GeneralListWidgetService::class.java, Intent(app, GeneralListWidgetService::class.java))
        assertEquals(listOf("Parent"), rows.map { Launcher.inflate(it).findViewById<TextView>(R.id.tv_title)!!.text.toString() })
        assertEquals(0, Launcher.inflate(rows[0]).findViewById<ProgressBar>(R.id.progressBar)!!.progress)
    }
}
