/*
 * Robolectric test for the theme screen: theme colour, app icon and dark mode. Free entries in the
 * colour and icon lists apply at once. Entries that need membership are refused with a toast until
 * becomeMember has stored a membership; the same open screen then accepts them. The icon choice is
 * checked through the enabled state of the app's activity aliases. tearDown restores the dark mode
 * and AppCompat's default night mode and closes the screen, since both outlive the test's
 * application.
 */
package com.zendeza.progress.ui.mine

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.ui.StartTestHost.becomeMember
import com.zendeza.progress.R
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.theme.ThemeViewModelProviderHolder
import com.zendeza.progress.utilities.DarkMode
import com.zendeza.progress.utilities.DarkModeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.zendeza.base.R as BaseR

@RunWith(RobolectricTestRunner::class)
class ThemeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        UserSp.getInstance().pro = null
        CheckUtil.clearCache()
        // Both are reset to 0 so that tapping position 1 is a real change.
        UserSp().userThemeIndex = 0
        UserSp().userAppIcon = 0
        // DarkModeUtils keeps the preferences of the application it first saw.
        DarkModeUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Assigned by the test and closed in tearDown; if the test fails before it is assigned,
     * tearDown fails too.
     */
    private lateinit var controller: ActivityController<ThemeActivity>

    /**
     * The dark mode chosen here outlives the test (DarkModeUtils, AppCompat's list of live
     * activities): put back, and the screen closed, so later tests' applications start in the default.
     */
    @After
    fun tearDown() {
        DarkModeUtils.getInstance(app).darkMode = DarkMode.MODE_FOLLOW_SYSTEM
        DarkModeUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        controller.pause().stop().destroy()
        // AppCompat's default night mode is static, so it is set back to following the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // the membership and login this test made outlive its application
        UserSp.getInstance().loginOut()
        CheckUtil.clearCache()
    }


    /**
     * Taps the row at the adapter position, then idles so the work the click posts has run before
     * the asserts.
     */
    private fun RecyclerView.click(position: Int) {
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The enabled state of the activity alias named "com.zendeza.progress." followed by the given
     * suffix.
     */
    private fun iconState(alias: String) =
        app.packageManager.getComponentEnabledSetting(ComponentName(app, "com.zendeza.progress.$alias"))

    /** Free colours and icons switch at once; the others are refused until the server reports a membership. */
    @Test
    fun themeColourAppIconAndDarkMode() {
        controller = Robolectric.buildActivity(ThemeActivity::class.java, Intent(app, ThemeActivity::class.java)).setup()
        val activity = controller.get()
        val colors = activity.findViewById<RecyclerView>(R.id.rvColor)
        val icons = activity.findViewById<RecyclerView>(R.id.rvIcon)

        colors.click(1)
        assertEquals(1, UserSp().userThemeIndex)
        // The applied primary colour is read from the shared theme state and compared with the
        // theme_1 resource.
        assertEquals(ContextCompat.getColor(app, BaseR.color.theme_1), ThemeViewModelProviderHolder.get().themeState.value!!.primaryColor)
        icons.click(1)
        assertEquals(1, UserSp().userAppIcon)
        // Choosing icon 1 enables the IconSpring alias and disables IconDefault.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, iconState("IconSpring"))
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, iconState("IconDefault"))

        colors.click(3)
        icons.click(3)
        assertEquals(app.getString(R.string.please_upgrade_membership), ShadowToast.getTextOfLatestToast())
        // Colour 3 and icon 3 are both refused for a non-member; the stored values stay at 1.
        assertEquals(1, UserSp().userThemeIndex)
        assertEquals(1, UserSp().userAppIcon)

        becomeMember("theme@mail.example")
        // The same screen, not rebuilt, now accepts colour 3, so membership is checked on each
        // tap.
        colors.click(3)
        assertEquals(3, UserSp().userThemeIndex)

        activity.findViewById<android.view.View>(R.id.ivNight).performClick()
        // The night button stores dark mode and also sets AppCompat's default night mode to yes.
        assertEquals(DarkMode.MODE_DARK, DarkModeUtils.getInstance(app).darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
