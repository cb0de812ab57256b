/*
 * Stores a focus task with three sessions on the IO dispatcher, then opens its detail activity the
 * way the home list does. The test checks the totals, the title, the chart unit widths, the
 * newest-first record list and the member-only year arrow. It then starts the time line for a
 * result, deletes one session through the bottom menu and its confirmation, and hands the result
 * back by hand. Finally it expects the detail to re-read its totals and redraw both charts at the
 * same zoom. StartTestHost is reset before each test.
 */
package com.zendeza.progress.ui.home.focus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.YAxis
import com.zendeza.progress.R
import com.zendeza.progress.adapter.FocusRecordAdapter
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.BottomMenuDialog
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.ui.StartTestHost
import com.zendeza.progress.ui.StartTestHost.idleUntil
import com.zendeza.progress.ui.StartTestHost.onIo
import com.zendeza.progress.ui.StartTestHost.shownDialog
import com.zendeza.progress.ui.home.FocusDetailActivity
import com.zendeza.progress.ui.home.TimeLineActivity
import com.zendeza.progress.utilities.getDateTimestamp
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
class FocusDetailTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StartTestHost.reset()

    /**
     * Returns null when no holder is laid out at that position or it has no such view, which lets
     * idleUntil keep polling.
     */
    private fun RecyclerView.row(position: Int, id: Int) =
        findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(id)?.text?.toString()

    private fun total(text: TextView) = text.text.toString()

    /** The width one month or day is drawn at: the more the chart is zoomed, the wider. */
    private fun unitWidth(chart: BarLineChartBase<*>): Float {
        // Drawing once into an offscreen bitmap runs the chart's draw pass, so the transformer
        // read next reflects the current viewport and zoom.
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        val transformer = chart.getTransformer(YAxis.AxisDependency.LEFT)
        // The pixel distance between x = 0 and x = 1 is the width of one x unit, so a larger zoom
        // gives a wider unit.
        return transformer.pixelX(1f) - transformer.pixelX(0f)
    }

    @Test
    fun showsTheStoredSessionsAndTheirTimeLine() {
        val task = TaskEntity(id = UUID.randomUUID().toString(), itemType = 4, title = "Deep work", focusSelect = "0", dailyGoalTime = 1500)
        val id = task.id
        val today = getDateTimestamp(TimeUtils.date2String(Date(), "yyyy-MM-dd"))
        // runBlocking waits for the IO writes, so the task and all three sessions exist before the
        // activity opens.
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(task)
            // Sessions as the timer stores them: count 0, the day, the duration in seconds
            listOf(1500L, 600L, 900L).forEachIndexed { i, seconds ->
                DataBaseHelper.insertRecord(RecordEntity(taskId = id, count = BigDecimal(0), recordDate = today + i,
                    startTime = today + i * 3_600_000L, endTime = today + i * 3_600_000L + seconds * 1000,
                    durationTime = seconds, targetType = 4, targetTime = 1500))
            }
        }
        // As the home list opens a focus task
        val detail = Robolectric.buildActivity(FocusDetailActivity::class.java, Intent(app, FocusDetailActivity::class.java)
            .putExtra("task_id", id).putExtra("task_status", task.status)).setup().get()
        val b = detail.binding
        // 1500 + 600 + 900 s = 3000 s = 50 min 0 s, the expected text for both the overall and the
        // month total.
        idleUntil("the totals") { total(b.tvTotalFocus) == "共50分0秒" && total(b.tvTotalFocusMonth) == "共50分0秒" }
        assertEquals("Deep work", b.tvTitle.text.toString())
        val monthWidth = unitWidth(b.barChart)
        val dayWidth = unitWidth(b.lineChart)
        // A unit width of zero would mean the chart was not measured, and the later zoom
        // comparison would prove nothing.
        assertTrue(monthWidth > 0 && dayWidth > 0)
        // The newest session first (the screen's layout leaves the preview list no height to lay rows out in)
        idleUntil("the records") { b.rvRecordList.adapter!!.itemCount == 3 }
        // Sessions start at today plus 0, 1 and 2 hours, so newest first reverses the stored order
        // 1500, 600, 900.
        assertEquals(listOf(900L, 600L, 1500L), (b.rvRecordList.adapter as FocusRecordAdapter).data.map { it.durationTime })

        // Another year of the heat map is for members
        val year = b.tvYear.text.toString()
        b.ibYearLeftArrow.performClick()
        // The year arrow answers with the membership toast and leaves the year unchanged.
        assertEquals(app.getString(R.string.please_upgrade_membership), ShadowToast.getTextOfLatestToast())
        assertEquals(year, b.tvYear.text.toString())

        // "More" opens the whole time line
        b.llMoreTimeLine.performClick()
        // The detail starts the time line for a result, so the intent is taken from the for-result
        // list.
        val more = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(TimeLineActivity::class.java.name, more.component!!.className)
        val line = Robolectric.buildActivity(TimeLineActivity::class.java, more).setup().get()
        val list = line.findViewById<RecyclerView>(R.id.recyclerView)
        // Row 0 is the newest session, 900 s, shown as 15分0秒.
        idleUntil("the time line") { list.adapter!!.itemCount == 3 && list.row(0, R.id.tv_focusTime) == "15分0秒" }

        // A long press deletes a session after the confirmation
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = shownDialog<BottomMenuDialog>(line)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The first menu entry must be the delete item before it is clicked.
        idleUntil("the menu") { menu.row(0, R.id.tv_title) == app.getString(R.string.delete) }
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Confirming the CommonDialog carries out the deletion, after which the time line drops to
        // two rows.
        shownDialog<CommonDialog>(line)!!.requireView().findViewById<View>(R.id.tv_sure).performClick()
        idleUntil("the deletion") { list.adapter!!.itemCount == 2 }
        // The 900 s session is gone, and the other two stay in stored order.
        assertEquals(listOf(1500L, 600L), onIo { DataBaseHelper.getAllRecordList(id) }.map { it.durationTime })

        // Back on the detail screen the totals are read again
        line.findViewById<Toolbar>(R.id.toolbar).children.first { it is ImageButton }.performClick()
        // The toolbar's navigation button is its ImageButton child, and leaving through it must
        // set RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(line).resultCode)
        // Robolectric does not deliver the result itself, so it is handed to the detail activity
        // with the intent that started the time line.
        shadowOf(detail).receiveResult(more, shadowOf(line).resultCode, shadowOf(line).resultIntent)
        // After the deletion, 1500 + 600 = 2100 s = 35 min 0 s.
        idleUntil("the new total") { total(b.tvTotalFocus) == "共35分0秒" }
        // The charts are set up again, at the same zoom
        assertEquals(monthWidth, unitWidth(b.barChart), 0.01f)
        assertEquals(dayWidth, unitWidth(b.lineChart), 0.01f)
    }
}
