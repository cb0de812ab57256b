/*
 * Opens the timer permission screen with notifications disabled and no battery-optimisation
 * exemption, and expects both statuses to read 未开启. The test then grants the notification
 * permission by answering the request by hand. It sets the exemption and runs the screen through a
 * restart so the battery status is read again. Last, it follows the keep-alive entry to its guide
 * activity and checks the empty image list it receives.
 */
package com.zendeza.progress.ui.home.focus

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import android.os.PowerManager
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.ui.home.KeepAliveGuideActivity
import com.zendeza.progress.ui.home.TimerPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimerPermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsAndAsksForTheTimerPermissionsAndOpensTheKeepAliveGuide() {
        // A fresh install on Android 13+: no notification permission, battery optimisation on
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // As the timer's ivSetting opens it
        val controller = Robolectric.buildActivity(TimerPermissionActivity::class.java,
            Intent(app, TimerPermissionActivity::class.java)).setup()
        val screen = controller.get()
        val b = screen.binding
        assertEquals("未开启", b.tvNotificationStatus.text.toString())
        assertEquals("未开启", b.tvBatteryStatus.text.toString())

        // Notifications: the system asks, the user allows
        b.llNotification.performClick()
        // The click must request only POST_NOTIFICATIONS, and the shadow keeps the request code
        // needed to answer it.
        val asked = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // Robolectric never answers a permission request, so the grant is set on the shadows first
        // and the result is then delivered with the recorded code.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))
        // Runs any UI work the result handler posted to the main looper before the label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已开启", b.tvNotificationStatus.text.toString())

        // Battery: changed in the system settings, read again when the screen comes back
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // A full pause-to-resume cycle runs onRestart, onStart and onResume, and one of them is
        // expected to read the exemption again.
        controller.pause().stop().restart().start().resume()
        assertEquals("已开启", b.tvBatteryStatus.text.toString())

        // The keep-alive guide gets its image list (passed empty)
        b.llProcess.performClick()
        val guide = shadowOf(screen).nextStartedActivity
        assertEquals(KeepAliveGuideActivity::class.java.name, guide.component!!.className)
        // The extra must be present and empty, not missing.
        assertEquals(arrayListOf<Int>(), guide.getIntegerArrayListExtra("IMAGE_LIST"))
        val opened = Robolectric.buildActivity(KeepAliveGuideActivity::class.java, guide).setup().get()
        // The empty list gives the guide's adapter zero items.
        assertEquals(0, opened.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }
}
