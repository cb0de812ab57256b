/*
 * Robolectric test that the four sound and vibration switches on the sounds screen show the stored
 * UserSp values on creation and write each change back at once.
 */
package com.zendeza.progress.ui.mine

import android.content.Intent
import android.widget.CompoundButton
import com.zendeza.progress.R
import com.zendeza.progress.preferences.UserSp
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SetSoundsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The values alternate true and false, so a switch tied to the wrong setting would fail
        // the first assert.
        UserSp.instance.vibration = true
        UserSp.instance.notification = false
        UserSp.instance.focusVibrate = true
        UserSp.instance.focusRing = false
    }

    /**
     * The order matches the list of switch ids below, pairing each switch with its setting.
     */
    private fun stored() = listOf(UserSp.instance.vibration, UserSp.instance.notification, UserSp.instance.focusVibrate, UserSp.instance.focusRing)

    /** Each switch shows its stored setting and stores the change at once. */
    @Test
    fun switchesShowAndStoreTheSoundSettings() {
        val activity = Robolectric.buildActivity(SetSoundsActivity::class.java, Intent(app, SetSoundsActivity::class.java)).setup().get()
        val switches = listOf(R.id.msb_operateVibrate, R.id.msb_operateRing, R.id.msb_focusVibrate, R.id.msb_focusRing)
            .map { activity.findViewById<CompoundButton>(it) }
        assertEquals(stored(), switches.map { it.isChecked })

        switches.forEach { it.performClick() }
        // Each click flips its setting, so the expected list is the negation of setUp's values.
        assertEquals(listOf(false, true, false, true), stored())
    }
}
