package com.zendeza.progress.ui.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.bean.BottomMenuBeanItem
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.dialog.ContactUsDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.common.WebViewActivity
import com.zendeza.progress.ui.login.LoginActivity
import com.zendeza.progress.ui.vip.ProActivity
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The settings tab (FragmentSetting) in the main screen, where every settings screen starts. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    @Before
    fun setUp() {
        Utils.init(app)
        AppServerStub.start()
        forgetViewModelFactory()
        shareDataBaseHelpersDatabase()
        UserSp.getInstance().apply {
            termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
            updateContentVersion = AppUtils.getAppVersionCode()
            loginOut()
            setDefaultHomeMenu()
        }
        CheckUtil.clearCache()
    }

    @After
    fun tearDown() {
        // closed, so that its subscriptions (EventBus is one for the whole JVM) end with the test
        if (::controller.isInitialized) controller.pause().stop().destroy()
        forgetViewModelFactory()
        UserSp.getInstance().loginOut()
        CheckUtil.clearCache()
    }

    /**
     * One database for all the app's ways in, as in the app: DataBaseHelper keeps the first one it
     * opened for the whole JVM, so AppDatabase.getInstance is pointed at it again for later tests.
     */
    private fun shareDataBaseHelpersDatabase() {
        val held = DataBaseHelper::class.java.getDeclaredField("dataBase\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        val db = Executors.newSingleThreadExecutor().submit<Any> { held.value }.get()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, db)
    }

    /** The factory of the screens' AndroidViewModels keeps the application it was first given. */
    private fun forgetViewModelFactory() =
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)

    private fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    /** The main screen with its last tab ("me") tapped; returns the settings tab's view. */
    private fun settingsTab(): View {
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val nav = main.findViewById<ViewGroup>(R.id.bottomNav)
        nav.getChildAt(nav.childCount - 1).performClick()
        assertTrue(waitUntil { main.supportFragmentManager.fragments.any { it is FragmentSetting && it.view != null } })
        return main.supportFragmentManager.fragments.first { it is FragmentSetting }.requireView()
    }

    private fun opens(tab: View, row: Int): String? {
        tab.findViewById<View>(row).performClick()
        return shadowOf(main).nextStartedActivity?.component?.className
    }

    /** Each row of the settings tab opens its screen. */
    @Test
    fun settingsRowsOpenTheirScreens() {
        val tab = settingsTab()
        assertEquals(
            listOf(ProActivity::class, BackupActivity::class, ThemeActivity::class, WidgetSettingActivity::class,
                SetSoundsActivity::class, SetSafeActivity::class, SetDisplayActivity::class, LoginActivity::class,
                WebViewActivity::class, AboutActivity::class).map { it.java.name },
            listOf(R.id.ll_pro, R.id.llDataManager, R.id.llTheme, R.id.clWidget, R.id.llRemindersSounds, R.id.llSafe,
                R.id.llDisplay, R.id.clAccount, R.id.llHelp, R.id.llAbout).map { opens(tab, it) }
        )
        tab.findViewById<View>(R.id.llFeedback).performClick()
        assertTrue(waitUntil { main.supportFragmentManager.fragments.any { it is ContactUsDialog } })
    }

    /** A membership the server reports as ended is shown as such, and the members' settings go back to the defaults. */
    @Test
    fun endedMembershipResetsMembersSettings() = runBlocking {
        val email = "ended@mail.example"
        getApiService().sendEmailCode(hashMapOf("email" to email)).data
        val login = getApiService().register(
            hashMapOf("email" to email, "code" to AppServerStub.emailCode(email)!!, "password" to "secret1", "register_type" to "email")
        ).data
        UserSp.getInstance().setLoginInfo(login)
        AppServerStub.makeMember(email, vipPriceId = 1, days = -1)
        // the start-up refresh: what the server reports is stored
        UserSp.getInstance().pro = getApiService().vipUserInfo(login.id).data
        CheckUtil.clearCache()
        UserSp.getInstance().apply {
            fingerprintLock = true
            todoWidgetTextColor = "#3D7CF3"
            setHomeMenu(getHomeMenu().map { if (it.tag == "todo") it.copy(isDisplay = 0) else it })
        }

        val tab = settingsTab()
        assertEquals(app.getString(R.string.premium_version_has_expired), tab.findViewById<TextView>(R.id.tv_title).text.toString())
        assertFalse(UserSp.getInstance().fingerprintLock)
        assertEquals("#000000", UserSp.getInstance().todoWidgetTextColor)
        assertEquals(listOf(1, 1, 1, 1), UserSp.getInstance().getHomeMenu().map(BottomMenuBeanItem::isDisplay))
    }
}
