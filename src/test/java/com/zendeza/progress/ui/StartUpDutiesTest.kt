/*
 * Checks what launching the main screen does against AppServerStub. It offers a registered update
 * and announcement only once, and it refreshes the stored membership of the logged-in account.
 * Each test starts from StartTestHost.reset with the current terms already accepted and launches
 * twice. Between the launches it checks what was stored in UserSp or what CheckUtil reports.
 */
package com.zendeza.progress.ui

import android.view.View
import appserver.AppServerStub
import com.zendeza.progress.R
import com.zendeza.progress.dialog.BottomAnnouncementDialog
import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the main screen does at start against the server: update, announcement, membership. */
@RunWith(RobolectricTestRunner::class)
class StartUpDutiesTest {
    @Before
    fun setUp() {
        StartTestHost.reset()
        UserSp.instance.termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
    }

    @Test
    fun updateAndAnnouncementAreOfferedOnce() {
        AppServerStub.putUpdate(9000, "9.0", "Faster start")
        AppServerStub.putAnnouncement("n1", "Notice", "Servers move on Monday")

        val main = StartTestHost.launch()
        // Both dialogs are expected on screen together before either is answered.
        StartTestHost.idleUntil("the update and the announcement") {
            StartTestHost.shownDialog<UpdateDialog>(main) != null && StartTestHost.shownDialog<BottomAnnouncementDialog>(main) != null
        }
        // "Later" for the update, "got it" for the announcement.
        StartTestHost.shownDialog<UpdateDialog>(main)!!.requireDialog().findViewById<View>(R.id.ivClose).performClick()
        StartTestHost.shownDialog<BottomAnnouncementDialog>(main)!!.requireDialog().findViewById<View>(R.id.mb_sure).performClick()
        // Gives the dismissals time to store their result.
        StartTestHost.idleFor(500)
        // The update refused with "Later" is remembered by its version code.
        assertEquals(9000L, UserSp.instance.lastUpdateVersionCode)

        val again = StartTestHost.launch()
        // An absence cannot be waited for, so the second launch just runs for 1.5 s before the
        // checks.
        StartTestHost.idleFor(1500)
        assertNull(StartTestHost.shownDialog<UpdateDialog>(again))
        assertNull(StartTestHost.shownDialog<BottomAnnouncementDialog>(again))
    }

    @Test
    fun membershipIsRefreshedFromTheServerAtStart() {
        val email = "starter@mail.example"
        val login = runBlocking {
            getApiService().sendEmailCode(hashMapOf("email" to email)).data
            getApiService().register(
                hashMapOf("email" to email, "code" to AppServerStub.emailCode(email)!!, "password" to "secret1", "register_type" to "email")
            ).data
        }
        // The stored login is the account whose membership the next launch is expected to refresh.
        UserSp.instance.setLoginInfo(login)

        StartTestHost.launch()
        StartTestHost.idleFor(1500)
        // The new account is not yet a member on the stub.
        assertFalse(CheckUtil.isV())

        AppServerStub.makeMember(email)
        StartTestHost.launch()
        // The refresh answers asynchronously, so this polls until isV() turns true.
        StartTestHost.idleUntil("the membership the server reports") { CheckUtil.isV() }
        assertTrue(UserSp.instance.pro != null)
    }
}
