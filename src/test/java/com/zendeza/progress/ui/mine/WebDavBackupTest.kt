/*
 * Tests WebDAV settings, cloud backup and restore against a Tomcat WebdavServlet listening on
 * loopback. Its files live under a temporary folder, so each test sees an empty store. setUp
 * clears stored preferences and the AppDatabase and ViewModel factory singletons, so this test's
 * application builds its own. configure saves the server settings through WebDavSettingActivity
 * before the backup screen is used. Backups and restores run off the main thread, so waitUntil
 * idles the looper and sleeps until a stored value, a file or a killed process shows they have
 * finished.
 */
package com.zendeza.progress.ui.mine

import android.os.Looper
import android.os.Process
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.ext.CheckUtil
import com.zendeza.progress.network.getApiService
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.widget.MySwitchButton
import kotlinx.coroutines.runBlocking
import org.apache.catalina.servlets.WebdavServlet
import org.apache.catalina.startup.Tomcat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.util.concurrent.Executors

/** WebDAV settings, back up and restore against a real WebDAV server (Tomcat's WebdavServlet) on loopback. */
@RunWith(RobolectricTestRunner::class)
class WebDavBackupTest {
    /**
     * Holds the WebDAV root and Tomcat's base directory; JUnit deletes it after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var tomcat: Tomcat
    private lateinit var davRoot: File
    /**
     * The port is read from the running connector because port 0 lets the system pick a free one.
     */
    private val address get() = "http://127.0.0.1:${tomcat.connector.localPort}/dav/"

    @Before
    fun setUp() {
        Utils.init(app)
        // Wipes every stored preference, keeping only migration_done set to true.
        UserSp.instance.sp.edit().clear().putBoolean("migration_done", true).commit()
        CheckUtil.clearCache()
        // Clears the static database and ViewModel factory instances so they are rebuilt for this
        // test's application.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        davRoot = folder.newFolder("dav")
        tomcat = Tomcat().apply {
            setBaseDir(folder.newFolder("tomcat").absolutePath)
            setPort(0)
            connector.setProperty("address", "127.0.0.1")
            val context = addContext("/dav", davRoot.absolutePath)
            Tomcat.addServlet(context, "webdav", WebdavServlet()).apply {
                // With readonly off, the servlet accepts writes such as uploads and folder
                // creation.
                addInitParameter("readonly", "false")
                addInitParameter("listings", "true") // PROPFIND answers only with listings on
            }
            // Every path under /dav is served by the WebDAV servlet.
            context.addServletMappingDecoded("/*", "webdav")
            start()
        }
    }

    @After
    fun tearDown() {
        tomcat.stop()
        // Stopping and destroying frees the port and Tomcat's threads before the next test.
        tomcat.destroy()
    }

    /**
     * Runs the block on a new single thread and blocks until it returns its result or throws.
     */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Fails after 20 seconds; between checks it idles the looper and sleeps so background work can
     * post results.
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
     * Idling commits the dialog's transaction; last() takes the most recently added CommonDialog.
     */
    private fun lastDialog(activity: BackupActivity): CommonDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last()
    }

    private fun configure(address: String) {
        val settings = Robolectric.buildActivity(WebDavSettingActivity::class.java).setup().get()
        settings.findViewById<EditText>(R.id.et_address).setText(address)
        settings.findViewById<EditText>(R.id.et_username).setText("reader")
        settings.findViewById<EditText>(R.id.et_password).setText("secret")
        settings.findViewById<View>(R.id.mb_save).performClick()
        // The settings screen finishes only after saving succeeds.
        waitUntil { settings.isFinishing }
    }

    @Test
    fun configureBackUpAndRestore() {
        configure(address)
        assertTrue(UserSp.instance.isWebDavAuthorized)
        // Saving both authorizes the account and creates the progress_backup folder on the server.
        assertTrue(File(davRoot, "progress_backup").isDirectory)

        val dao = AppDatabase.getInstance(app).taskDao()
        onIo { dao.insertTask(TaskEntity(id = "t1", itemType = 0, title = "Read", unit = "页")) }
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.llCloudBackup).performClick()
        // A non-empty last backup time marks the upload as done; the zip must then exist and hold
        // data.
        waitUntil { UserSp.instance.lastBackUpTime.isNotEmpty() }
        assertTrue(File(davRoot, "progress_backup/progress_backup.zip").length() > 0)

        onIo { dao.deleteTask("t1") }
        activity.findViewById<View>(R.id.llCloudRecover).performClick()
        lastDialog(activity).binding.tvSure.performClick()
        // The restore ends by killing the app process, so the wait is on that kill.
        waitUntil { ShadowProcess.wasKilled(Process.myPid()) }
        // The task deleted after the backup is back, so it was read from the uploaded zip.
        assertEquals(listOf("Read"), onIo { dao.getAllTaskList() }.map { it.title })
    }

    @Test
    fun settingsRefusedUntilTheServerAnswers() {
        // nothing listens there: the settings stay unconfirmed
        configureExpectingFailure("http://127.0.0.1:1/dav/")
        // not an http address: nothing is stored
        configureExpectingFailure("dav.example/dav/")
        // The unreachable address stayed stored though unconfirmed; the malformed one did not
        // replace it.
        assertEquals("http://127.0.0.1:1/dav/", UserSp.instance.webDavAddress)
    }

    private fun configureExpectingFailure(address: String) {
        val settings = Robolectric.buildActivity(WebDavSettingActivity::class.java).setup().get()
        settings.findViewById<EditText>(R.id.et_address).setText(address)
        settings.findViewById<EditText>(R.id.et_username).setText("reader")
        settings.findViewById<EditText>(R.id.et_password).setText("secret")
        settings.findViewById<View>(R.id.mb_save).performClick()
        // A failure has no signal to wait for, so the test waits a fixed time and then checks that
        // nothing changed.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(settings.isFinishing)
        assertFalse(UserSp.instance.isWebDavAuthorized)
    }

    @Test
    fun autoBackupOnlyForMembers() {
        configure(address)
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        val autoBackup = activity.findViewById<MySwitchButton>(R.id.msbAutoArchive)

        autoBackup.isChecked = true
        // For a non-member the switch turns itself off again at once and nothing is stored.
        assertFalse(autoBackup.isChecked)
        assertFalse(UserSp.instance.autoBackUp)

        becomeMember("saver@mail.example")
        autoBackup.isChecked = true
        // The setting is stored asynchronously, so the test waits for it.
        waitUntil { UserSp.instance.autoBackUp }
        assertTrue(autoBackup.isChecked)

        // a member who syncs may not pull an old backup over the synced data
        activity.findViewById<View>(R.id.llCloudRecover).performClick()
        lastDialog(activity).binding.tvSure.performClick()
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // No kill means no restore ran.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
    }

    /** Registers through the app's API, lets the server stand-in make the account a member, and refreshes as the app does. */
    private fun becomeMember(email: String) = runBlocking {
        AppServerStub.start()
        // The server is started if needed, then reset so an earlier test's accounts do not clash
        // with this email.
        AppServerStub.reset()
        getApiService().sendEmailCode(hashMapOf("email" to email)).data
        val login = getApiService().register(
            hashMapOf("email" to email, "code" to AppServerStub.emailCode(email)!!, "password" to "secret1", "register_type" to "email")
        ).data
        UserSp.instance.setLoginInfo(login)
        // Called with default arguments.
        AppServerStub.makeMember(email)
        UserSp.instance.pro = getApiService().vipUserInfo(login.id).data
        // Clearing the cache makes the next member check see the stored membership.
        CheckUtil.clearCache()
    }
}
