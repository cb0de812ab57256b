/*
 * Drives the analysis tab the way a user reaches it from MainActivity's bottom bar. setUp clears
 * the database, drops any membership, starts AppServerStub and stores the current terms version.
 * openAnalysisTab clicks the tab and waits for a FragmentAnalysis whose view exists. The test
 * stores one task with a record of 3 for today and checks the day view. It then checks that the
 * week button only shows a toast until Launcher.becomeMember. After that, the date title becomes a
 * week range and the progress list refills.
 */
package com.zendeza.progress.ui.analysis

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServerStub
import com.blankj.utilcode.util.TimeUtils
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.analysis.adapter.AnalysisProgressAdapter
import com.zendeza.progress.utilities.getDateTimestamp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AnalysisDashboardTest {
    private val app = Launcher.app

    @Before
    fun setUp() {
        Launcher.freshDatabase()
        Launcher.notMember()
        AppServerStub.start()
        // a user who accepted the terms on an earlier start
        UserSp.getInstance().termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
    }

    /**
     * Drops the membership again so later tests in the same process start as non-members.
     */
    @After
    fun forgetMembership() = Launcher.notMember()

    /** The analysis tab of the main screen, as the user opens it from the bottom bar. */
    private fun openAnalysisTab(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val label = app.getString(R.string.bottom_analysis)
        // find searches the tree depth first for the TextView tagged "text" whose text is the
        // analysis label; its parent is the tab that takes the click.
        fun find(view: View): View? = if (view is TextView && view.tag == "text" && view.text == label) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        (find(main.findViewById(R.id.bottomNav))!!.parent as View).performClick()
        var fragment: FragmentAnalysis? = null
        assertTrue(idleUntil {
            // Requiring a non-null view skips a FragmentAnalysis instance that exists but has not
            // created its view yet.
            fragment = main.supportFragmentManager.fragments.filterIsInstance<FragmentAnalysis>().firstOrNull { it.view != null }
            fragment != null
        })
        return fragment!!.requireView()
    }

    /** Today's statistics for everyone; the week (like month and year) only once the server reports a membership. */
    @Test
    fun dayForEveryoneWeekForMembers() {
        val today = getDateTimestamp(TimeUtils.date2String(Date(), "yyyy-MM-dd"))
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(TaskEntity(id = "book", itemType = 0, title = "Book", goalTotal = BigDecimal(100)))
            DataBaseHelper.insertRecord(RecordEntity(taskId = "book", count = BigDecimal(3), recordDate = today))
        }
        val view = openAnalysisTab()
        val progress = view.findViewById<RecyclerView>(R.id.rvProgress)!!.adapter as AnalysisProgressAdapter
        val date = view.findViewById<TextView>(R.id.tvSelectDate)!!
        // Pairs each row's title with dailyOperateCount as an Int, so the single record of 3 reads
        // ("Book", 3).
        val shown = { progress.data.map { it.title to it.dailyOperateCount.toInt() } }
        assertTrue(idleUntil { shown() == listOf("Book" to 3) })
        assertEquals("1", view.findViewById<TextView>(R.id.tvProgressCount)!!.text.toString())
        // Kept to show that the refused week click leaves the date title unchanged.
        val dayTitle = date.text.toString()

        view.findViewById<View>(R.id.tvWeek)!!.performClick()
        assertEquals(app.getString(R.string.please_upgrade_membership), ShadowToast.getTextOfLatestToast())
        assertEquals(dayTitle, date.text.toString())

        Launcher.becomeMember("analyst@mail.example")
        // Emptying the list first means the next wait can only pass once rows are loaded again
        // after the click, not on the day's rows still shown.
        progress.setList(emptyList())
        view.findViewById<View>(R.id.tvWeek)!!.performClick()
        // Two dates of two-digit month and day joined by a dash, such as 01月05日-01月11日.
        assertTrue(Regex("\\d\\d月\\d\\d日-\\d\\d月\\d\\d日").matches(date.text))
        assertTrue(idleUntil { shown() == listOf("Book" to 3) })
    }
}
