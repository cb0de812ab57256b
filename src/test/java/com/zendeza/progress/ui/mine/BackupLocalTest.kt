/*
 * Exports the app's data from BackupActivity and copies the shared file out the way another app
 * would. It then deletes the data and imports the copy back. The export is checked through the
 * chooser intent the activity starts. The import is driven by answering its ACTION_GET_CONTENT
 * request with a FileProvider uri for the copy, then confirming the CommonDialog. Static state
 * that survives between tests is reset in setUp, and the FileProvider cache is cleared after each
 * test as well.
 */
package com.zendeza.progress.ui.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.core.content.FileProvider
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
import org.junit.After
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

/** The data screen exports the app's data as a zip to share, and imports such a zip back. */
@RunWith(RobolectricTestRunner::class)
class BackupLocalTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        // UserSp outlives the test's application: start from empty settings
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        CheckUtil.clearCache()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // Called from setUp as well as after each test, so the cache is empty even if an earlier
        // test class left folders in it.
        forgetFileProviderRoots()
    }

    /** FileProvider keeps the folders it resolved in a static cache; each test has its own folders. */
    @After
    fun forgetFileProviderRoots() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Runs block on a new single-thread executor and blocks until it returns, so database calls
     * happen off the main thread.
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

    /**
     * Idles so the confirmation dialog is attached, then presses tvSure on the newest
     * CommonDialog.
     */
    private fun clickSure(activity: BackupActivity) {
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last().binding.tvSure.performClick()
    }

    @Test
    fun exportedZipImportsBackIntoTheApp() {
        val dao = AppDatabase.getInstance(app).taskDao()
        onIo { dao.insertTask(TaskEntity(id = "t1", itemType = 0, title = "Read", unit = "页")) }
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.llExportBackup).performClick()
        var chooser: Intent? = null
        // The export finishes in the background. nextStartedActivity consumes the intent it
        // returns, so the chooser is saved on the same call that finds it.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        // what another app sends back: its own copy of the shared file
        val received = File(app.filesDir, "received/backup-2024.zip").apply { parentFile!!.mkdirs() }
        // Reads the shared file through its content uri, as a receiving app would, and copies it
        // to the received file byte for byte.
        app.contentResolver.openInputStream(shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { input ->
            received.outputStream().use { input.copyTo(it) }
        }
        // Deleting the task after the export means the final check passes only if the import
        // restored it.
        onIo { dao.deleteTask("t1") }

        activity.findViewById<View>(R.id.llImportBackup).performClick()
        // The import click starts an activity for a result. nextStartedActivityForResult hands
        // back that intent so a result can be returned for it.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The authority has to match the app's FileProvider. getUriForFile throws if the file lies
        // outside the provider's configured folders.
        val uri = FileProvider.getUriForFile(app, "com.zendeza.progress.fileprovider", received)
        // Delivers RESULT_OK with the uri as data to the activity, as the picked file.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The import goes ahead only after its CommonDialog is confirmed here.
        clickSure(activity)

        // the app restarts itself on the imported data
        waitUntil { ShadowProcess.wasKilled(Process.myPid()) }
        assertEquals(listOf("Read"), onIo { dao.getAllTaskList() }.map { it.title })
        // setUp emptied lastRestoreTime, so a non-empty value shows the import recorded its time.
        assertTrue(UserSp.instance.lastRestoreTime.isNotEmpty())
    }
}
