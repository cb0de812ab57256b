package com.zendeza.progress.ui.todo

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.ui.StartTestHost
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.ToDoEntity
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.vip.ProActivity
import com.zendeza.progress.utilities.string2MillisLocal
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The todo tab's month calendar (upgrade banner for non-members) and four-quadrant modes. */
@RunWith(RobolectricTestRunner::class)
class TodoModesTest {
    private val tab = TodoTab()

    @Before
    fun setUp() {
        tab.reset()
        Utils.init(tab.app)
    }

    @After
    fun tearDown() = tab.close()

    private fun chooseMode(root: View, modeButton: Int) {
        root.findViewById<View>(R.id.ivShowMode)!!.performClick()
        root.findViewById<View>(modeButton)!!.performClick()
        tab.idle()
    }

    /** Taps today's cell in a month calendar (a Sunday-first grid of the shown month). */
    private fun tapToday(calendarView: ViewGroup) {
        val monthView = calendarView.getChildAt(1)
        // The grid measures its cells when it draws.
        monthView.draw(Canvas(Bitmap.createBitmap(monthView.width, monthView.height, Bitmap.Config.ARGB_8888)))
        val now = Calendar.getInstance()
        val first = (now.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val index = now.get(Calendar.DAY_OF_MONTH) - 1 + first.get(Calendar.DAY_OF_WEEK) - 1
        val x = (index % 7 + 0.5f) * (monthView.width / 7)
        val y = (index / 7 + 0.5f) * (monthView.height / 6)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val time = SystemClock.uptimeMillis()
            monthView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    /** The included upgrade banner (its root takes the include's id). */
    private fun banner(root: View): View = root.findViewById(R.id.ll_upgradePremium)!!

    @Test
    fun monthModeShowsTheBannerAndTheDaysTodosAndFourModeSortsByRank() {
        val day = string2MillisLocal("${tab.today} 09:00:00")
        tab.onIo {
            tab.dao.insertTodo(ToDoEntity(title = "Dentist", rank = 3, todoDate = day))
            tab.dao.insertTodo(ToDoEntity(title = "Water plants", rank = 0, todoDate = day))
        }
        val root = tab.open()

        chooseMode(root, R.id.llMonthMode)
        assertEquals(1, UserSp.instance.todoShowMode)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.rlMonth)!!.visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.calendarLayout)!!.visibility)
        // A non-member is offered the upgrade, which opens the pro screen.
        assertEquals(View.VISIBLE, banner(root).visibility)
        root.findViewById<View>(R.id.mbUpgradePremium)!!.performClick()
        assertEquals(ProActivity::class.java.name, shadowOf(tab.activity).nextStartedActivity.component!!.className)

        // Tapping today lists its todos in the day dialog.
        tapToday(root.findViewById(R.id.calendarViewMonth)!!)
        tab.idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val dayList = dialog.findViewById<RecyclerView>(R.id.rv_progress)!!
        tab.idle { tab.titles(dayList).size == 2 }
        assertEquals(setOf("Dentist", "Water plants"), tab.titles(dayList).toSet())
        dialog.dismiss()

        // Four quadrants: rank 3 in the first (important and urgent), rank 0 in the last.
        chooseMode(root, R.id.llFourMode)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.gl_fourQuadrants)!!.visibility)
        val rank1 = root.findViewById<RecyclerView>(R.id.rv_rank1)!!
        val rank4 = root.findViewById<RecyclerView>(R.id.rv_rank4)!!
        tab.idle { tab.titles(rank1).isNotEmpty() && tab.titles(rank4).isNotEmpty() }
        assertEquals(listOf("Dentist"), tab.titles(rank1))
        assertEquals(listOf("Water plants"), tab.titles(rank4))
    }

    @Test
    fun aMemberSeesNoUpgradeBanner() {
        // An account the server stand-in reports as a member; the app stores what the server
        // reports, as the pro screen does.
        val email = "todo.member@mail.example"
        StartTestHost.becomeMember(email)
        assertTrue(CheckUtil.isV())
        val root = tab.open()

        chooseMode(root, R.id.llMonthMode)
        assertEquals(View.GONE, banner(root).visibility)
    }
}
