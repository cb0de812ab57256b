package com.zendeza.progress.ui.home.focus

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Looper
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.service.TimerService
import com.zendeza.progress.ui.StartTestHost
import com.zendeza.progress.ui.StartTestHost.onIo
import com.zendeza.progress.ui.home.TimerActivity
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun setUp() = StartTestHost.reset()

    /** Moves the clock the countdown reads (SystemClock) and runs its due ticks. */
    private fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** The next command sent to the service (Robolectric also lists the bind intents, which carry no action). */
    private fun nextCommand(): Intent = generateSequence { shadowOf(app).nextStartedService }.first { it.action != null }

    private fun shown(key: String) = notifications.getNotification(100).extras.getCharSequence(key).toString()

    @Test
    fun countsDownInTheForegroundServiceAndSavesTheSession() {
        val id = UUID.randomUUID().toString()
        runBlocking(Dispatchers.IO) { DataBaseHelper.insertTask(TaskEntity(id = id, itemType = 4, title = "Deep work", focusSelect = "0", dailyGoalTime = 60)) }
        // As home's rl_startFocus opens it
        val timer = Robolectric.buildActivity(TimerActivity::class.java,
            Intent(app, TimerActivity::class.java).putExtra("task_id", id)).setup().get()
        StartTestHost.idleUntil("the task") { timer.binding.tvTitle.text.toString() == "Deep work" }

        // On Android 13+ play asks for the notification permission first and starts once it is given
        timer.binding.llPlay.performClick()
        val asked = shadowOf(timer).lastRequestedPermission
        assertEquals(listOf(POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        timer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED))

        // The system starts the service FocusControl asked for and binds it
        val start = nextCommand()
        assertEquals(TimerService.ACTION_START_FOCUS, start.action)
        assertEquals(id, start.getStringExtra("task_id"))
        val service = Robolectric.buildService(TimerService::class.java, start).create().startCommand(0, 1).bind().get()
        assertEquals(100, shadowOf(service).lastForegroundNotificationId)
        assertEquals("timer_notification", shadowOf(service).lastForegroundNotification.channelId)
        pass(10)
        assertEquals(app.getString(R.string.focus_on), shown(Notification.EXTRA_TITLE))
        assertEquals("00 : 50", shown(Notification.EXTRA_TEXT))

        // Pause stops the clock
        timer.binding.llPause.performClick()
        assertEquals(TimerService.ACTION_PAUSE_FOCUS, nextCommand().action)
        pass(20)
        assertEquals(app.getString(R.string.paused), shown(Notification.EXTRA_TITLE))
        assertEquals("00 : 50", shown(Notification.EXTRA_TEXT))

        // Continue runs the rest; at the end the session is saved with its full length
        timer.binding.tvContinue.performClick()
        assertEquals(TimerService.ACTION_START_FOCUS, nextCommand().action)
        pass(50)
        StartTestHost.idleUntil("the record") { onIo { DataBaseHelper.getAllRecordList(id) }.isNotEmpty() }
        val record = onIo { DataBaseHelper.getAllRecordList(id) }.single()
        assertEquals(60L, record.durationTime)
        assertEquals(4, record.targetType)
        assertEquals(60L, record.targetTime)

        // The finished screen stops the service, which leaves the foreground
        val stop = nextCommand()
        assertEquals(TimerService.ACTION_STOP_FOCUS, stop.action)
        service.onStartCommand(stop, 0, 2)
        assertTrue(shadowOf(service).isForegroundStopped)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
