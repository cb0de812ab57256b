/*
 * Robolectric test for the fingerprint lock switch on the safety settings screen. The test walks
 * through three cases in turn: a non-member, a member whose device cannot authenticate, and a
 * member whose fingerprint matches. Each case opens a fresh screen. ShadowBiometricManager
 * controls what the device reports. ShadowBiometricPrompt completes the prompt the switch opens,
 * and the looper is idled around that step so the prompt is shown and its callback runs.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.widget.CompoundButton
import com.zendeza.progress.ui.StartTestHost.becomeMember
import com.zendeza.progress.R
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SetSafeTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The test starts as a non-member with the lock off.
        UserSp.getInstance().pro = null
        CheckUtil.clearCache()
        UserSp.instance.fingerprintLock = false
    }

    @After
    fun tearDown() {
        // the membership and login this test made outlive its application
        UserSp.getInstance().loginOut()
        CheckUtil.clearCache()
    }


    /**
     * A new screen is built on each call, so the switch starts from what is stored at that moment.
     */
    private fun lockSwitch(): CompoundButton {
        val activity = Robolectric.buildActivity(SetSafeActivity::class.java, Intent(app, SetSafeActivity::class.java)).setup().get()
        return activity.findViewById(R.id.msb_fingerprintLock)
    }

    /** Refused to non-members and without an enrolled finger; a member's matching finger turns the lock on. */
    @Test
    fun fingerprintLockForMembers() {
        var switch = lockSwitch()
        switch.performClick()
        assertEquals(app.getString(R.string.you_are_not_pro), ShadowToast.getTextOfLatestToast())
        // A refused click leaves the switch unchecked.
        assertFalse(switch.isChecked)

        becomeMember("lock@mail.example")
        // The shadow of the system BiometricManager; setCanAuthenticate sets what it reports to
        // the screen.
        val biometrics = Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java))
        biometrics.setCanAuthenticate(false)
        switch = lockSwitch()
        switch.performClick()
        // A member whose device cannot authenticate gets this refusal toast, and the switch stays
        // off.
        assertEquals("您手机上不支持指纹解锁功能", ShadowToast.getTextOfLatestToast())
        assertFalse(switch.isChecked)

        biometrics.setCanAuthenticate(true)
        switch = lockSwitch()
        switch.performClick()
        // Idling shows the prompt; the successful authentication then runs the screen's callback
        // on the next idle.
        shadowOf(Looper.getMainLooper()).idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(UserSp.instance.fingerprintLock)
        assertTrue(switch.isChecked)
        // Only after authentication is the lock stored, the switch checked and the success toast
        // shown.
        assertEquals("指纹锁开启成功", ShadowToast.getTextOfLatestToast())
    }
}
