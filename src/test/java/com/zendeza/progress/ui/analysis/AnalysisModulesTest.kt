/*
 * Exercises AnalysisVisibleActivity together with AnalysisModuleConfigManager, starting from a
 * blank saved config and no membership. Toggling the first row's visibility then only shows the
 * upgrade toast and leaves the modules as they were. After becomeMember, a new activity is built;
 * the first row is hidden and the second row is dragged above it through the ItemTouchHelper's
 * callback. The activity is then finished, and its result code plus the saved order and visibility
 * are read back from the manager.
 */
package com.zendeza.progress.ui.analysis

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.appWidget.Launcher
import com.zendeza.progress.appWidget.Launcher.idleUntil
import com.zendeza.progress.preferences.UserSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AnalysisModulesTest {
    private val app = Launcher.app

    @Before
    fun setUp() {
        Launcher.notMember()
        UserSp.getInstance().analysisModulesConfig = ""
    }

    @After
    fun forgetMembership() = Launcher.notMember()

    /**
     * Module types with their visibility, in the order getModules returns them.
     */
    private fun modules() = AnalysisModuleConfigManager.getModules(app).map { it.type to it.isVisible }

    /** Hiding and reordering modules is refused to non-members and saved for members, who return RESULT_OK. */
    @Test
    fun membersHideAndReorderModules() {
        val defaults = modules()
        var controller = Robolectric.buildActivity(AnalysisVisibleActivity::class.java, Intent(app, AnalysisVisibleActivity::class.java)).setup()
        // A lambda because controller is later replaced by the member's activity; each call reads
        // whichever activity is current.
        val list = { controller.get().findViewById<RecyclerView>(R.id.rvModules)!! }
        assertTrue(idleUntil { list().childCount == 5 })
        list().getChildAt(0).findViewById<View>(R.id.tvVisible)!!.performClick()
        assertEquals(app.getString(R.string.please_upgrade_membership), ShadowToast.getTextOfLatestToast())
        assertEquals(defaults, modules())

        Launcher.becomeMember("modules@mail.example")
        controller = Robolectric.buildActivity(AnalysisVisibleActivity::class.java, Intent(app, AnalysisVisibleActivity::class.java)).setup()
        assertTrue(idleUntil { list().childCount == 5 })
        list().getChildAt(0).findViewById<View>(R.id.tvVisible)!!.performClick()
        // The drag below needs a bound holder at position 1 as well as at 0.
        assertTrue(idleUntil { list().findViewHolderForAdapterPosition(1) != null })
        // A drag of the second row onto the first, as ItemTouchHelper reports it.
        val touch = (0 until list().itemDecorationCount).map { list().getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in the private mCallback field, so it is read by
        // reflection; onMove followed by clearView replays a drag that ends on the first row.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(touch) as ItemTouchHelper.Callback
        val first = list().findViewHolderForAdapterPosition(0)!!
        val second = list().findViewHolderForAdapterPosition(1)!!
        callback.onMove(list(), second, first)
        callback.clearView(list(), second)
        controller.get().finish()

        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // If defaults begin (SUMMARY, true), (PROGRESS, true), hiding row 0 and then swapping rows
        // 0 and 1 gives (PROGRESS, true), (SUMMARY, false) with the rest unchanged; sorting by
        // sortOrder checks the saved order.
        assertEquals(listOf(AnalysisModuleType.PROGRESS to true, AnalysisModuleType.SUMMARY to false) + defaults.drop(2),
            AnalysisModuleConfigManager.getModules(app).sortedBy { it.sortOrder }.map { it.type to it.isVisible })
        // Every default type except the hidden first one is still visible.
        assertEquals(defaults.drop(1).map { it.first }.toSet(), AnalysisModuleConfigManager.getVisibleModules(app).map { it.type }.toSet())
    }
}
