package com.zendeza.progress.ui.common

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.MainActivity
import com.zendeza.progress.ui.StartTestHost
import com.zendeza.progress.utilities.BackupHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A backup zip shared into the app (another app's content URI) is imported at start. */
@RunWith(RobolectricTestRunner::class)
class ShareBackupTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StartTestHost.reset()
        // terms accepted at an earlier start
        UserSp.instance.termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
        Robolectric.setupContentProvider(SharingApp::class.java, SharingApp.AUTHORITY)
    }

    /** A backup made by the app's own export, holding one task that is then deleted here. */
    private fun sharedBackup(name: String): Uri {
        StartTestHost.onIo { runBlocking { DataBaseHelper.insertTask(TaskEntity(id = "shared-1", itemType = 0, title = "Shared task", unit = "页")) } }
        val zip = runBlocking { BackupHelper(app).exportBackup() }!!
        val file = zip.copyTo(File(app.filesDir, "shared/$name"), overwrite = true)
        StartTestHost.onIo { runBlocking { DataBaseHelper.deleteTask("shared-1") } }
        val uri = Uri.parse("content://${SharingApp.AUTHORITY}/$name")
        // The file's bytes as the other app hands them over (Robolectric's pipe for a provider's
        // file needs JVM internals closed to it).
        shadowOf(app.contentResolver).registerInputStream(uri, file.inputStream())
        return uri
    }

    private fun share(uri: Uri) = Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri)

    private fun task(): TaskEntity? = StartTestHost.onIo { DataRepository.taskDao.getTaskInfoById("shared-1") }

    @Test
    fun sharedBackupIsImportedAndTheAppStartsAgain() {
        // The import ends by starting the app again from the splash; launch follows it to the
        // main screen of that new start.
        val main = StartTestHost.launch(share(sharedBackup("progress_backup.zip")))
        StartTestHost.idleUntil("the shared task to be back") { task() != null }
        assertEquals("Shared task", task()!!.title)
        assertEquals(MainActivity::class.java, main.javaClass)
        assertFalse(main.intent.hasExtra("import_backup_uri"))
        // the app's own export, which its share link points to, is still there
        assertTrue(File(app.cacheDir, "progress_backup.zip").exists())
    }

    @Test
    fun sharedFileNotNamedZipIsNotImported() {
        val main = StartTestHost.launch(share(sharedBackup("progress_backup.txt")))
        assertEquals(MainActivity::class.java, main.javaClass)
        assertFalse(main.intent.hasExtra("import_backup_uri"))
        StartTestHost.idleFor(500)
        assertNull(task())
    }

    /** The other app that shares the file: names it, as a file provider does. */
    class SharingApp : ContentProvider() {
        companion object {
            const val AUTHORITY = "org.example.sharing.files"
        }

        private fun file(uri: Uri) = File(context!!.filesDir, "shared/${uri.lastPathSegment}")

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
                addRow(arrayOf<Any>(uri.lastPathSegment!!, file(uri).length()))
            }

        override fun getType(uri: Uri) = "application/zip"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
