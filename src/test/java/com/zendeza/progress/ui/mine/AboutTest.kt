package com.zendeza.progress.ui.mine

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServerStub
import com.blankj.utilcode.util.Utils
import com.zendeza.progress.R
import com.zendeza.progress.base.LogManager
import com.zendeza.progress.db.AppDatabase
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.dialog.ContactUsDialog
import com.zendeza.progress.dialog.UpdateDialog
import com.zendeza.progress.ui.common.PrivacyPolicyActivity
import com.zendeza.progress.ui.common.UserAgreementActivity
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class AboutTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        AppServerStub.start()
        // a device with its external storage mounted, where the app keeps its logs
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        fileProviderCache().clear()
    }

    @After
    fun tearDown() {
        AppServerStub.reset()
        fileProviderCache().clear()
        shareDataBaseHelpersDatabase()
    }

    /**
     * One database for all the app's ways in, as in the app: DataBaseHelper keeps the first one it
     * opened for the whole JVM, so AppDatabase.getInstance is pointed at it again for later tests.
     */
    private fun shareDataBaseHelpersDatabase() {
        val held = DataBaseHelper::class.java.getDeclaredField("dataBase\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        val db = Executors.newSingleThreadExecutor().submit<Any> { held.value }.get()
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, db)
    }

    /** FileProvider keeps the folders of the first application it served for the whole JVM. */
    private fun fileProviderCache() =
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>

    /** Lets posted work and the server's answers run. */
    private fun idleUntil(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return false
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** Taps the clickable span at [index] of a text view, and returns the activity it started. */
    private fun tapSpan(activity: Activity, textView: Int, index: Int): Intent {
        val view = activity.findViewById<TextView>(textView)
        val spans = (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java)
        spans[index].onClick(view)
        return shadowOf(activity).nextStartedActivity
    }

    /** The shared error log: an app log and the database, zipped and handed to the share sheet. */
    private fun sharedZip(activity: Activity): List<String> {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val zip = File(activity.externalCacheDir, uri.lastPathSegment!!.substringAfter('/'))
        return ZipFile(zip).use { file -> file.entries().toList().map { it.name } }
    }

    private fun logAnErrorAndOpenTheDatabase() {
        LogManager.instance.saveBackupError("upload", "disk full", null)
        Executors.newSingleThreadExecutor().submit { AppDatabase.getInstance(app).taskDao().getAllTodoList() }.get()
    }

    /** About: version, agreements, open source list, contact details, update check. */
    @Test
    fun aboutPageOpensItsPages() {
        val about = start(AboutActivity::class.java)
        assertTrue(about.findViewById<TextView>(R.id.tv_version).text.startsWith("V "))

        val agreement = start(UserAgreementActivity::class.java, tapSpan(about, R.id.tv_term_and_policy, 0))
        assertEquals("https://www.sampleapp.example/userAgreement.html", shadowOf(agreement.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        val privacy = start(PrivacyPolicyActivity::class.java, tapSpan(about, R.id.tv_term_and_policy, 1))
        assertEquals("https://doc.sampleapp.example/privacyPolicy.html", shadowOf(privacy.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        val openSource = start(OpenSourceActivity::class.java, tapSpan(about, R.id.tv_openSource, 1))
        assertEquals(15, openSource.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount)

        about.findViewById<View>(R.id.tv_contactUs).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val contact = about.supportFragmentManager.fragments.filterIsInstance<ContactUsDialog>().single()
        contact.requireView().findViewById<View>(R.id.tv_copyEmail).performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("support@help.example", clipboard.primaryClip!!.getItemAt(0).text.toString())

        AppServerStub.putUpdate(999_999, "9.9.9", "newer")
        about.findViewById<View>(R.id.mb_checkUpdate).performClick()
        assertTrue(idleUntil { about.supportFragmentManager.fragments.any { it is UpdateDialog } })
    }

    /** About's error log export zips the app's logs and databases and shares the zip. */
    @Test
    fun aboutExportsTheErrorLog() {
        logAnErrorAndOpenTheDatabase()
        val about = start(AboutActivity::class.java)
        about.findViewById<View>(R.id.tvErrorLog).performClick()
        val entries = sharedZip(about)
        assertTrue(entries.toString(), entries.any { it.startsWith("crash/backup-") })
        assertTrue(entries.toString(), entries.any { it == "database/progress_db" })
    }

    /** The bug report screen sends the same log and databases as crash.zip. */
    @Test
    fun reportBugSendsTheErrorLog() {
        logAnErrorAndOpenTheDatabase()
        val report = start(ReportBugActivity::class.java)
        report.findViewById<View>(R.id.mb_sendErrorLog).performClick()
        val entries = sharedZip(report)
        assertTrue(entries.toString(), entries.any { it.startsWith("progress_log/backup-") })
        assertTrue(entries.toString(), entries.any { it == "db/progress_db" })
    }
}
