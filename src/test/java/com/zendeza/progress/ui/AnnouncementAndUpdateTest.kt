/*
 * Drives AboutActivity's update check against AppServerStub. A first click, with no update on the
 * stub, must show no UpdateDialog. After putUpdate registers a higher version code, a second click
 * must show one. Setup resets preferences, static singletons and the stub, so that state from
 * earlier tests in the same JVM does not leak in.
 */
package com.zendeza.progress.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.mine.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The update check offering a newer build. */
@RunWith(RobolectricTestRunner::class)
class AnnouncementAndUpdateTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        // Clearing drops whatever earlier tests stored; migration_done is put back for the reason
        // given in CheckUtilTest.
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        // the terms were accepted and this version's news seen on an earlier start
        UserSp.instance.termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
        UserSp.instance.updateContentVersion = AppUtils.getAppVersionCode()
        CheckUtil.clearCache()
        // These statics are nulled by reflection so that the database and the view-model factory
        // do not keep an Application from an earlier test.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        AppServerStub.start()
        AppServerStub.reset()
    }

    /** Lets the server answer and the main thread's delayed work (the about screen waits 400 ms) run. */
    private fun settle() {
        // Each call advances the main looper's clock by 3 s (30 × 100 ms) and gives background
        // threads about 0.9 s of real time.
        repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(30) }
    }

    /**
     * Counts the attached fragments of type T, whether or not their dialog is showing.
     */
    private inline fun <reified T> shown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<T>()

    @Test
    fun updateCheckOffersOnlyANewerBuild() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V 1.0.0(1)", about.findViewById<TextView>(R.id.tv_version).text.toString())
        about.findViewById<View>(R.id.mb_checkUpdate).performClick()
        settle()
        assertTrue(shown<UpdateDialog>(about).isEmpty())

        // The version code is one above the running build's, so the offer is newer.
        AppServerStub.putUpdate(AppUtils.getAppVersionCode() + 1, "9.9.9", "Faster sync")
        about.findViewById<View>(R.id.mb_checkUpdate).performClick()
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s of real time, because the server's answer arrives on another
        // thread.
        while (shown<UpdateDialog>(about).isEmpty() && System.currentTimeMillis() < end) settle()
        assertEquals(1, shown<UpdateDialog>(about).size)
    }
}
