/*
 * Exercises the account screens through Robolectric against AppServerStub, with the user already
 * signed in. setUp resets the shared preferences, the check cache and the static database and
 * view-model factory. It then creates one account on the server and stores the result of a real
 * login in UserSp. Tests click through the screens and wait for asynchronous answers with
 * waitUntil. They confirm CommonDialog prompts with sureInDialog, then check the outcome both in
 * UserSp and by logging in again through the API.
 */
package com.zendeza.progress.ui.mine

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account screens: change e-mail, change password, log out, cancel the account, reset sync. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every test starts signed in as this account, whose password is secret1.
     */
    private val email = "reader@mail.example"

    @Before
    fun setUp() {
        Utils.init(app)
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        CheckUtil.clearCache()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        AppServerStub.start()
        AppServerStub.reset()
        AppServerStub.addAccount(email, "secret1")
        // The !! makes setUp fail at once if the fresh account cannot log in, rather than letting
        // a test run while signed out.
        UserSp.instance.setLoginInfo(login(email, "secret1")!!)
    }

    /**
     * Logs in directly through the API on the calling thread and returns the response's data. A
     * thrown exception also becomes null, so a test can assert that a password no longer works
     * with assertNull.
     */
    private fun login(email: String, password: String) =
        runCatching { runBlocking { getApiService().login(hashMapOf("email" to email, "password" to password)).data } }.getOrNull()

    /**
     * Idles the main looper every 20 ms until condition holds, and throws "timed out" once 20 s
     * have passed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Idling first lets the dialog shown by the preceding click attach to the fragment manager.
     * last() then picks the most recently added CommonDialog if more than one is present.
     */
    private fun sureInDialog(activity: androidx.fragment.app.FragmentActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last().binding.tvSure.performClick()
    }

    @Test
    fun changePasswordThenLogInAgain() {
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etOldPassword).setText("secret1")
        activity.findViewById<EditText>(R.id.etNewPassword).setText("secret2")
        activity.findViewById<EditText>(R.id.etRePassword).setText("secret2")
        activity.findViewById<View>(R.id.tvSubmit).performClick()
        // A successful change clears loginInfo, which marks the end of the request. The screen
        // then starts LoginActivity.
        waitUntil { UserSp.instance.loginInfo == null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The old password must now be refused for the same e-mail, and the new one accepted.
        assertNull(login(email, "secret1"))
        assertEquals(email, login(email, "secret2")!!.email)
    }

    @Test
    fun changeEmailWithCodesToBothAddresses() {
        val newEmail = "moved@mail.example"
        val activity = Robolectric.buildActivity(ChangeEmailActivity::class.java).setup().get()
        val code = activity.findViewById<EditText>(R.id.etCode)
        val submit = activity.findViewById<View>(R.id.tvSubmit)
        val sendCode = activity.findViewById<TextView>(R.id.tvSendCode)
        sendCode.performClick()
        // the countdown starts once the send is answered
        waitUntil { sendCode.text.toString() != activity.getString(R.string.send_captcha) }
        // The code for the current address is read only once the send has been answered.
        code.setText(AppServerStub.emailCode(email))
        submit.performClick()
        // etAccount becomes visible only after the code for the old address is accepted, and that
        // is when the form asks for the new address.
        waitUntil { activity.findViewById<View>(R.id.etAccount).visibility == View.VISIBLE }

        activity.findViewById<EditText>(R.id.etAccount).setText(newEmail)
        submit.performClick()
        // the screen moves on to the new address's code once the send is answered
        waitUntil { activity.findViewById<View>(R.id.llCode).visibility == View.VISIBLE }
        code.setText(AppServerStub.emailCode(newEmail))
        // The final submit uses the code sent to the new address. Success ends with loginInfo
        // cleared.
        submit.performClick()
        waitUntil { UserSp.instance.loginInfo == null }
        // The account now logs in under the new address with its unchanged password.
        assertEquals(newEmail, login(newEmail, "secret1")!!.email)
    }

    @Test
    fun logOutAndCancelTheAccount() {
        val settings = Robolectric.buildActivity(AccountSetActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.mb_exitLogin).performClick()
        sureInDialog(settings)
        // The assertion follows the confirmation without any waiting, so logging out clears
        // loginInfo synchronously on the main thread.
        assertNull(UserSp.instance.loginInfo)

        // Signs in again so that the cancel flow starts from a logged-in state.
        UserSp.instance.setLoginInfo(login(email, "secret1")!!)
        val account = Robolectric.buildActivity(AccountSetActivity::class.java).setup().get()
        account.findViewById<View>(R.id.ll_clearAccount).performClick()
        // Each screen is built from the intent the previous one started: ll_clearAccount leads to
        // LogoutTipsActivity, and its tvSure leads to LogoutActivity.
        val tips = Robolectric.buildActivity(LogoutTipsActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        tips.findViewById<View>(R.id.tvSure).performClick()
        val cancel = Robolectric.buildActivity(LogoutActivity::class.java, shadowOf(tips).nextStartedActivity).setup().get()
        cancel.findViewById<View>(R.id.tvSendCode).performClick()
        waitUntil { AppServerStub.emailCode(email) != null }
        cancel.findViewById<EditText>(R.id.etCode).setText(AppServerStub.emailCode(email))
        cancel.findViewById<View>(R.id.tvSure).performClick()
        waitUntil { UserSp.instance.loginInfo == null }
        // Once cancelled, the account can no longer log in with its password.
        assertNull(login(email, "secret1"))
    }

    @Test
    fun resetSyncOnlyForMembers() {
        val plain = Robolectric.buildActivity(AccountSetActivity::class.java).setup().get()
        // A user without membership does not see the sync reset row.
        assertEquals(View.GONE, plain.findViewById<View>(R.id.ll_fixDataSync).visibility)

        AppServerStub.makeMember(email)
        // Membership is fetched from the server and stored in UserSp.pro. The check cache is
        // cleared right after, so CheckUtil does not answer from what it cached before.
        UserSp.instance.pro = runBlocking { getApiService().vipUserInfo(UserSp.instance.loginInfo!!.id).data }
        CheckUtil.clearCache()
        // Any nonzero last-sync time works here, since the reset is expected to bring it back to
        // 0.
        UserSp.instance.taskLastSyncTime = 1_700_000_000_000
        val member = Robolectric.buildActivity(AccountSetActivity::class.java).setup().get()
        val reset = member.findViewById<View>(R.id.ll_fixDataSync)
        assertEquals(View.VISIBLE, reset.visibility)
        reset.performClick()
        sureInDialog(member)
        assertEquals(0L, UserSp.instance.taskLastSyncTime)
        // The reset must not take away membership, as CheckUtil.isV still holds afterwards.
        assertTrue(CheckUtil.isV())
    }
}
