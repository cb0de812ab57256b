/*
 * Runs one backup round trip through BackupActivity with the Aliyun drive chosen. A task is
 * written to the freshly reset database, and the drive is selected and signed in. A backup is then
 * made and found as a zip under files/aliyunpan_drive. The task is deleted and the backup
 * restored, which ends with the process killed, a kill Robolectric only records. The task list
 * read afterwards must hold the task again.
 */
package com.zendeza.progress.ui.mine

import android.os.Looper
import android.os.Process
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.preferences.UserSp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.util.concurrent.Executors

/** Aliyun drive chosen on the data screen, signed in, backed up to and restored from (the drive stand-in's folder). */
@RunWith(RobolectricTestRunner::class)
class AliyunBackupTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        CheckUtil.clearCache()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Runs block on a new single-thread executor and waits for its result. An exception thrown
     * inside comes back wrapped in ExecutionException.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun signInBackUpAndRestore() {
        val dao = AppDatabase.getInstance(app).taskDao()
        // The task is written before the activity starts, so it is already in the database when
        // the backup runs.
        onIo { dao.insertTask(TaskEntity(id = "t1", itemType = 0, title = "Read", unit = "页")) }
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.llCloudType).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<SelectCloudDialog>().last().binding.llAliyun.performClick()
        // Choosing the drive in SelectCloudDialog stores backupType 1 right away, with no waiting.
        assertEquals(1, UserSp.instance.backupType)
        activity.findViewById<View>(R.id.llCloudSet).performClick()
        // Sign-in finishes asynchronously and ends with isAliyunAuthorized set.
        waitUntil { UserSp.instance.isAliyunAuthorized }

        activity.findViewById<View>(R.id.llCloudBackup).performClick()
        // setUp emptied lastBackUpTime, so a non-empty value shows the backup completed.
        waitUntil { UserSp.instance.lastBackUpTime.isNotEmpty() }
        val drive = File(app.filesDir, "aliyunpan_drive")
        assertTrue(drive.walk().any { it.isFile && it.name.endsWith(".zip") })

        // Removing the task means the final check passes only if the restore brought it back.
        onIo { dao.deleteTask("t1") }
        activity.findViewById<View>(R.id.llCloudRecover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last().binding.tvSure.performClick()
        // The restore ends by killing the process, and ShadowProcess records the kill. The data is
        // read only after that wait.
        waitUntil { ShadowProcess.wasKilled(Process.myPid()) }
        assertEquals(listOf("Read"), onIo { dao.getAllTaskList() }.map { it.title })
    }
}
