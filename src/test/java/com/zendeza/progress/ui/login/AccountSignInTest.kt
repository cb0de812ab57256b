/*
 * Drives the sign-in screens through Robolectric against AppServerStub, then checks what they
 * leave in UserSp and which activity they start next. setUp clears the shared preferences, the
 * check cache and the static database and view-model factory singletons so that each test starts
 * empty, and then starts and resets the server. A click sends its request on another thread, and
 * the answer is posted back to the main looper. So waitUntil keeps idling the looper until a
 * condition holds, and settle idles a fixed number of times when nothing should change. Codes sent
 * by e-mail are read back from the server by address to fill in the forms.
 */
package com.zendeza.progress.ui.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.StartTestHost.onIo
import com.zendeza.progress.ui.mine.ForgotPasswordActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Register with an e-mail code, log in and reset a forgotten password, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    /**
     * The Robolectric application for this test; the activities, Utils and the intents are all
     * built on it.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Binds the utility library to this test's application before any of the resets below
        // reach UserSp or the database.
        Utils.init(app)
        // UserSp is a singleton whose preferences outlive a single test, so they are wiped.
        // Putting migration_done back in the same edit leaves that flag as the only stored value,
        // and commit writes it synchronously before the screens read it.
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        CheckUtil.clearCache()
        // Clears the static database instance held since an earlier test, so this test does not
        // reuse it.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        // The AndroidViewModelFactory singleton keeps the application it was first created with,
        // so its sInstance is cleared for this test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // start runs in every setUp and reset follows it, so the accounts and codes left by an
        // earlier test are gone before addAccount.
        AppServerStub.start()
        AppServerStub.reset()
    }

    /**
     * Polls condition, idling the main looper and sleeping 20 ms between checks so that answers
     * posted from background threads get run. If the condition is still false after 20 000 ms,
     * check throws IllegalStateException("timed out") and the test fails instead of hanging.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Lets a request that should not change anything come back before looking. */
    private fun settle() {
        // 15 rounds of 20 ms give roughly 300 ms, and the assertions that follow only show that
        // nothing was stored in that time.
        repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun registerWithEmailCode() {
        val email = "new@mail.example"
        // setup() takes the activity through create, start and resume, so its views can be filled
        // in and clicked at once.
        val activity = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent(app, RegisterActivity::class.java).putExtra("type", "register")).setup().get()
        activity.findViewById<EditText>(R.id.etAccount).setText(email)
        activity.findViewById<View>(R.id.tvSendCode).performClick()
        // The send is asynchronous, and the server holds a code for this address only after the
        // request reached it, so the code is read only after this wait.
        waitUntil { AppServerStub.emailCode(email) != null }

        activity.findViewById<EditText>(R.id.etCode).setText(AppServerStub.emailCode(email))
        activity.findViewById<EditText>(R.id.et_password).setText("secret1")
        activity.findViewById<View>(R.id.tvRegister).performClick()
        // loginInfo is stored only when registration succeeds, which makes it the sign that the
        // request finished.
        waitUntil { UserSp.instance.loginInfo != null }
        assertEquals(email, UserSp.instance.loginInfo!!.email)
        // nextStartedActivity returns, and consumes, the oldest intent the activity started that
        // has not been read yet. Its class shows that registration went on to MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginOnlyWithAgreementAndTheRightPassword() {
        // The account exists only on the server, and UserSp holds no login because setUp cleared
        // it.
        AppServerStub.addAccount("reader@mail.example", "secret1")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etAccount).setText("reader@mail.example")
        val password = activity.findViewById<EditText>(R.id.et_password)
        password.setText("wrong")
        val login = activity.findViewById<View>(R.id.tvLogin)

        login.performClick() // agreement not ticked
        settle()
        assertNull(UserSp.instance.loginInfo)

        activity.findViewById<CheckBox>(R.id.checkView).isChecked = true
        login.performClick() // wrong password
        settle()
        assertNull(UserSp.instance.loginInfo)

        // The same activity stays in use, so the checkbox is still ticked and only the password
        // changes for this third click.
        password.setText("secret1")
        login.performClick()
        waitUntil { UserSp.instance.loginInfo != null }
        assertEquals("reader@mail.example", UserSp.instance.loginInfo!!.email)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgotPasswordFromLoginScreen() {
        val email = "forgot@mail.example"
        AppServerStub.addAccount(email, "secret1")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tvForgetPassword).performClick()
        val opened = shadowOf(login).nextStartedActivity
        assertEquals(ForgotPasswordActivity::class.java.name, opened.component!!.className)
        // The forgot screen is built from the exact intent the login screen started, so any extras
        // on that intent reach it as they would in the app.
        val forgot = Robolectric.buildActivity(ForgotPasswordActivity::class.java, opened).setup().get()

        val account = forgot.findViewById<EditText>(R.id.et_account)
        account.setText(email)
        val sure = forgot.findViewById<View>(R.id.tvSure)
        val second = forgot.findViewById<View>(R.id.llSecond)
        // The second step stays hidden until the first step's check of the address succeeds.
        assertEquals(false, second.isVisible)
        sure.performClick() // step 0: the e-mail exists
        // Step 0 counts as passed when the account field hides and llSecond shows. tvTips then
        // holds the address being reset.
        waitUntil { !account.isVisible && second.isVisible }
        assertEquals(email, forgot.findViewById<TextView>(R.id.tvTips).text.toString())

        // the send-code countdown only ticks when the looper clock moves, which idle() never does
        forgot.findViewById<View>(R.id.tvSendCode).performClick()
        // The code is read from the server only after the success toast, because before that the
        // server may not have one for this address.
        waitUntil { ShadowToast.getTextOfLatestToast() == "发送成功，请查收" }
        forgot.findViewById<EditText>(R.id.etCode).setText(AppServerStub.emailCode(email))
        forgot.findViewById<EditText>(R.id.et_password).setText("secret2")
        val repeat = forgot.findViewById<EditText>(R.id.etRePassword)
        repeat.setText("secret3")
        sure.performClick()
        // The assertion follows the click without any idling, so the mismatch is caught on the
        // main thread before any request is sent.
        assertEquals("新密码和重复密码不一致", ShadowToast.getTextOfLatestToast())
        repeat.setText("secret2")
        sure.performClick()
        // The screen finishes itself only once the reset request has succeeded.
        waitUntil { forgot.isFinishing }
        assertEquals(app.getString(R.string.change_password_success), ShadowToast.getTextOfLatestToast())

        // the old password is refused, the new one logs in from the login screen
        val old = onIo { runBlocking { getApiService().login(hashMapOf("email" to email, "password" to "secret1")) } }
        // The login goes straight through the API service, run off the main thread by onIo. Any
        // answer code other than 200 means the old password was refused.
        assertNotEquals(200, old.code)
        // The login activity built at the start of the test is still alive and is reused for the
        // final login.
        login.findViewById<EditText>(R.id.etAccount).setText(email)
        login.findViewById<EditText>(R.id.et_password).setText("secret2")
        login.findViewById<CheckBox>(R.id.checkView).isChecked = true
        login.findViewById<View>(R.id.tvLogin).performClick()
        waitUntil { UserSp.instance.loginInfo != null }
        assertEquals(email, UserSp.instance.loginInfo!!.email)
    }
}
