/*
 * Launches the app through StartTestHost after a reset and works the terms dialog shown on the
 * resulting MainActivity. Accepting stores TERMS_AND_CONDITIONS_VERSION in UserSp. The test then
 * checks the four bottom-bar labels, clicks each tab, and records which fragment is resumed and
 * visible. A second launch finds no dialog. Declining finishes the activity and leaves the stored
 * version at 0.
 */
package com.zendeza.progress.ui.common

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zendeza.progress.R
import com.zendeza.progress.dialog.TermsAndConditionsDialog
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.StartTestHost
import com.zendeza.progress.ui.analysis.FragmentAnalysis
import com.zendeza.progress.ui.home.FragmentHome
import com.zendeza.progress.ui.mine.FragmentSetting
import com.zendeza.progress.ui.todo.FragmentTodo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A new user starts the app from the launcher, accepts the terms and reaches the main screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = StartTestHost.reset()

    @Test
    fun newUserAcceptsTheTermsAndReachesTheFourTabs() {
        val main = StartTestHost.launch() as MainActivity
        val terms = StartTestHost.shownDialog<TermsAndConditionsDialog>(main)
        assertNotNull("a new user is asked to accept the terms", terms)

        terms!!.requireDialog().findViewById<View>(R.id.mb_sure).performClick()
        StartTestHost.idleUntil("the terms dialog to close") {
            StartTestHost.shownDialog<TermsAndConditionsDialog>(main) == null
        }
        assertEquals(MainActivity.TERMS_AND_CONDITIONS_VERSION, UserSp.instance.termsAndConditionsVersion)

        val nav = main.binding.bottomNav
        // Each bottom-bar item is a ViewGroup whose child at index 1 is its label.
        val titles = (0 until nav.childCount).map { ((nav.getChildAt(it) as ViewGroup).getChildAt(1) as TextView).text.toString() }
        assertEquals(
            listOf(R.string.bottom_task, R.string.bottom_todo, R.string.bottom_analysis, R.string.bottom_me).map(main::getString),
            titles
        )
        assertTrue(main.fragmentHome.isResumed)

        // The pages behind the tabs, in the order of the menu.
        val pages = (0 until 4).map { index ->
            nav.getChildAt(index).performClick()
            // Waits for the pager to reach the tab before asking which fragment is resumed and
            // visible; single fails if none or more than one is.
            StartTestHost.idleUntil("page $index") { main.binding.viewPager2.currentItem == index }
            main.supportFragmentManager.fragments.single { it.isResumed && it.isVisible }.javaClass
        }
        assertEquals(listOf(FragmentHome::class.java, FragmentTodo::class.java, FragmentAnalysis::class.java, FragmentSetting::class.java), pages)

        // The next start asks no more.
        val again = StartTestHost.launch() as MainActivity
        // The version stored by the accept is read on this launch, so the dialog must stay away.
        assertNull(StartTestHost.shownDialog<TermsAndConditionsDialog>(again))
    }

    @Test
    fun declinedTermsCloseTheApp() {
        val main = StartTestHost.launch() as MainActivity
        StartTestHost.shownDialog<TermsAndConditionsDialog>(main)!!
            .requireDialog().findViewById<View>(R.id.mb_cancel).performClick()
        StartTestHost.idleUntil("the app to close") { main.isFinishing }
        // Declining stores nothing, so the version reset by StartTestHost stays at 0.
        assertEquals(0, UserSp.instance.termsAndConditionsVersion)
    }
}
