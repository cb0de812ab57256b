package com.zendeza.progress.ui.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J37: register with an e-mail code and log in, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    private val app = RuntimeEnvironment.getApplication()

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
    }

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
        repeat(15) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun registerWithEmailCode() {
        val email = "new@mail.example"
        val activity = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent(app, RegisterActivity::class.java).putExtra("type", "register")).setup().get()
        activity.findViewById<EditText>(R.id.etAccount).setText(email)
        activity.findViewById<View>(R.id.tvSendCode).performClick()
        waitUntil { AppServerStub.emailCode(email) != null }

        activity.findViewById<EditText>(R.id.etCode).setText(AppServerStub.emailCode(email))
        activity.findViewById<EditText>(R.id.et_password).setText("secret1")
        activity.findViewById<View>(R.id.tvRegister).performClick()
        waitUntil { UserSp.instance.loginInfo != null }
        assertEquals(email, UserSp.instance.loginInfo!!.email)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginOnlyWithAgreementAndTheRightPassword() {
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

        password.setText("secret1")
        login.performClick()
        waitUntil { UserSp.instance.loginInfo != null }
        assertEquals("reader@mail.example", UserSp.instance.loginInfo!!.email)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
