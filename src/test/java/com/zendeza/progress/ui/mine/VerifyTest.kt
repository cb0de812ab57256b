/*
 * Robolectric tests of start-up with the fingerprint lock on. StartTestHost.launch starts the app
 * and returns its first screen. With the lock on that screen is VerifyActivity, and it only moves
 * on after the shadow prompt reports success. idleUntil idles until a condition holds, and its
 * label describes what is awaited. The sensor helper sets what the shadow BiometricManager
 * reports.
 */
package com.zendeza.progress.ui.mine

import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.StartTestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** With the fingerprint lock on, the verification screen comes before the main screen. */
@RunWith(RobolectricTestRunner::class)
class VerifyTest {
    @Before
    fun setUp() {
        StartTestHost.reset()
        // The stored terms version equals the one MainActivity carries, and the lock is on.
        UserSp.instance.termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
        UserSp.instance.fingerprintLock = true
    }

    /** The device's sensor, with a fingerprint enrolled or not. */
    private fun sensor(enrolled: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        val shadow = Shadow.extract<ShadowBiometricManager>(manager)
        // setCanAuthenticate decides whether the shadow manager reports that the device can
        // authenticate.
        shadow.setCanAuthenticate(enrolled)
    }

    /**
     * Idles until a prompt is current; the label names what is being awaited.
     */
    private fun promptShown() = StartTestHost.idleUntil("the fingerprint prompt") { ShadowBiometricPrompt.getCurrentPrompt() != null }

    @Test
    fun lockOnAsksForTheFingerprintBeforeTheMainScreen() {
        sensor(enrolled = true)
        val verify = StartTestHost.launch()
        // With the lock on and a usable sensor, the first screen is the verification screen, not
        // MainActivity.
        assertEquals(VerifyActivity::class.java, verify.javaClass)
        promptShown()

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        StartTestHost.idleUntil("the main screen to start") { shadowOf(verify).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(verify).nextStartedActivity.component!!.className)
        // After success it starts MainActivity and finishes itself.
        assertTrue(verify.isFinishing)
    }

    @Test
    fun cancelledPromptLeavesAndNoEnrolledFingerprintLetsThrough() {
        sensor(enrolled = true)
        val verify = StartTestHost.launch()
        promptShown()
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancelled")
        StartTestHost.idleUntil("the lock screen to close") { verify.isFinishing }
        // A user cancel closes the lock screen without starting the main screen.
        assertNull(shadowOf(verify).nextStartedActivity)

        // A phone without a usable fingerprint cannot verify, so the lock lets the user through.
        sensor(enrolled = false)
        assertEquals(MainActivity::class.java, StartTestHost.launch().javaClass)
    }
}
