/*
 * Checks the note list screen end to end. A note written to the database beforehand is listed, and
 * a second note added through NoteDialog is stored and listed too. The export menu then writes
 * both notes into an .xls workbook and offers it through a chooser. The task reaches the screen as
 * a Parcelable "data" extra. Unlike the HomeScreen tests, this class uses DataBaseHelper directly,
 * clears no tables and waits with its own bounded idle loop.
 */
package com.zendeza.progress.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.RecordNotesEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.NoteDialog
import java.io.File
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class NoteListTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Drops the cached AndroidViewModelFactory. A factory cached by an earlier test would
        // still hold that test's application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Idles the main looper and polls up to 1000 times with 10 ms sleeps, about 10 s. On timeout
     * it returns quietly, so the assertion that follows reports the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun noteIsAddedAndTheNotesExportToExcel() {
        // A random id keeps this test's rows apart from any left by other tests, since nothing
        // here clears the tables.
        val task = TaskEntity(id = UUID.randomUUID().toString(), itemType = 0, title = "Diary", unit = "篇",
            goalTotal = BigDecimal(10), increment = BigDecimal(1))
        // Inserted on Dispatchers.IO because Room refuses main-thread queries.
        runBlocking(Dispatchers.IO) {
            DataBaseHelper.insertTask(task)
            DataBaseHelper.insertRecordNote(RecordNotesEntity(taskId = task.id, time = 1_700_000_000_000, content = "first"))
        }
        // As the detail screen opens it, with the task as "data".
        val screen = Robolectric.buildActivity(
            NoteListActivity::class.java, Intent(app, NoteListActivity::class.java).putExtra("data", task)
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)!!
        idleUntil { list.adapter!!.itemCount == 1 }

        screen.findViewById<View>(R.id.fab_add)!!.performClick()
        val note = screen.supportFragmentManager.fragments.filterIsInstance<NoteDialog>().single()
        note.requireView().findViewById<EditText>(R.id.et_note).setText("second")
        note.requireView().findViewById<View>(R.id.tv_sure).performClick()
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("first", "second"),
            Executors.newSingleThreadExecutor().submit<List<String>> { DataBaseHelper.getRecordNoteList(task.id).map { it.content } }.get().sorted())

        screen.onOptionsItemSelected(RoboMenuItem(R.id.item_export))
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        confirm.requireView().findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val share = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Falls back to filesDir when external storage is unavailable, the same place the export
        // is looked for.
        val dir = app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS) ?: app.filesDir
        // The export is found by its name ending, the task title after a dash, and must be the
        // only such file.
        val file = dir.listFiles { f: File -> f.name.endsWith("-Diary.xls") }!!.single()
        HSSFWorkbook(file.inputStream()).use { book ->
            val sheet = book.getSheet("Diary")
            // Row 0 holds the header, and column 1 holds the note text.
            assertEquals("内容", sheet.getRow(0).getCell(1).stringCellValue)
            // Rows 1 and 2 are compared as a set, so the export's row order does not matter.
            assertEquals(setOf("first", "second"), (1..2).map { sheet.getRow(it).getCell(1).stringCellValue }.toSet())
        }
    }
}
