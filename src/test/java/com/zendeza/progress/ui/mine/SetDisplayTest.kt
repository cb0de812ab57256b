/*
 * Robolectric tests for the display settings screen: the progress-text switch, the font-size
 * dialog and the members-only bottom-menu editor. setUp starts each test as a non-member, with
 * known display values in UserSp. The tests tap views with performClick. They idle the main looper
 * so that queued work has run before each assert: the dialog being added, the font scale being
 * applied and the running main screen updating its tabs. The bottom-menu test runs MainActivity
 * next to the settings screens so the menu change can be checked on a live main screen.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper
import com.zendeza.progress.ui.StartTestHost.becomeMember
import com.zendeza.progress.R
import com.zendeza.progress.dialog.ChooseFontSizeDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetDisplayTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Membership is cleared, and then CheckUtil's cache, so no member result remembered from
        // an earlier test is reused.
        UserSp.getInstance().pro = null
        CheckUtil.clearCache()
        // These known starting values let one click on the switch be expected to turn it off. They
        // also make the menu indices asserted later start from the default menu.
        UserSp.instance.showProgressText = true
        UserSp.instance.fontSizeType = 0f
        UserSp.instance.setDefaultHomeMenu()
    }

    @After
    fun tearDown() {
        // The font size is stored in preferences that outlive the test's application, so it is put
        // back here.
        UserSp.instance.fontSizeType = 0f
        // the membership and login this test made outlive its application
        UserSp.getInstance().loginOut()
        CheckUtil.clearCache()
    }


    /**
     * Runs everything queued on the main looper, including posted callbacks and fragment
     * transactions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the screen through create, start and resume, so its views exist and can be
     * clicked.
     */
    private fun start() =
        Robolectric.buildActivity(SetDisplayActivity::class.java, Intent(app, SetDisplayActivity::class.java)).setup()

    /** The progress-text switch is stored at once; the chosen font size scales the screen's text. */
    @Test
    fun progressTextAndFontSize() {
        val controller = start()
        val activity = controller.get()
        activity.findViewById<View>(R.id.msb_ShowProgressText).performClick()
        // setUp stored true, so a single click must leave false.
        assertFalse(UserSp.instance.showProgressText)

        activity.findViewById<View>(R.id.ll_fontSize).performClick()
        // The dialog fragment is added through a transaction; idling commits it so it appears in
        // the fragment list.
        idle()
        // single() fails if no ChooseFontSizeDialog was shown, or if more than one was.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ChooseFontSizeDialog>().single()
        dialog.requireView().findViewById<View>(R.id.rb_large).performClick()
        dialog.requireView().findViewById<View>(R.id.mb_save).performClick()
        idle()
        // The large choice is stored as type 3f, and the screen's configuration then carries a
        // font scale of 1.4.
        assertEquals(3f, UserSp.instance.fontSizeType)
        assertEquals(1.4f, controller.get().resources.configuration.fontScale)
    }

    /** The bottom menu screen opens for members only; a tap hides a tab ("me" stays), a drag reorders. */
    @Test
    fun bottomMenuForMembers() {
        var activity = start().get()
        activity.findViewById<View>(R.id.ll_customHomeMenu).performClick()
        assertEquals(app.getString(R.string.you_are_not_pro), ShadowToast.getTextOfLatestToast())
        // For a non-member the row shows the toast and starts no screen.
        assertNull(shadowOf(activity).nextStartedActivity)

        becomeMember("menu@mail.example")
        // The main screen is started before the menu changes so the test can check that an already
        // running screen picks up the edit.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The settings screen is built again after joining, so the row is tapped by a member.
        activity = start().get()
        activity.findViewById<View>(R.id.ll_customHomeMenu).performClick()
        // The bottom menu screen is built from the exact intent the settings row sent.
        val menu = Robolectric.buildActivity(SetBottomMenuActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = menu.findViewById<SwipeRecyclerView>(R.id.swipeRecyclerView)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // The drag is driven through the touch helper's move listener, read from
        // SwipeRecyclerView's private field, instead of a simulated touch gesture.
        val touch = SwipeRecyclerView::class.java.getDeclaredField("mItemTouchHelper").apply { isAccessible = true }.get(list) as DefaultItemTouchHelper
        touch.onItemMoveListener.onItemMove(list.findViewHolderForAdapterPosition(2)!!, list.findViewHolderForAdapterPosition(0)!!)

        // The stored items are sorted by menuIndex so that the order asserted is the display
        // order.
        val stored = UserSp.instance.getHomeMenu().sortedBy { it.menuIndex }
        assertEquals(listOf("analysis", "todo", "task", "me"), stored.map { it.tag })
        // Indices 0, 1, 3 and 4 are expected as stored; they are not renumbered to 0 through 3.
        assertEquals(listOf(0, 1, 3, 4), stored.map { it.menuIndex })
        assertEquals(listOf(1, 0, 1, 1), stored.map { it.isDisplay })
        // the running main screen shows the new tabs at once
        idle()
        assertEquals(listOf(R.string.bottom_analysis, R.string.bottom_task, R.string.bottom_me).map(app::getString),
            main.binding.bottomNav.children.map { it.findViewWithTag<TextView>("text").text.toString() }.toList())
    }
}
