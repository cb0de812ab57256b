package com.zendeza.progress.ui.home

import android.widget.ProgressBar
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.NoteDialog
import com.zendeza.progress.dialog.NumOperateDialog
import com.zendeza.progress.dialog.ProgressFinishDialog
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home day list — one-tap record, undo, typed amount, note, finish card. */
@RunWith(RobolectricTestRunner::class)
class HomeDayListTest {
    private val screen = HomeScreen()

    @Before
    fun setUp() = screen.reset()

    @After
    fun tearDown() = screen.close()

    private fun recorded() = screen.onIo { screen.dao.getRecordList("read") }.sumOf { it.count }

    @Test
    fun recordUndoNoteAndTypedAmountThatFinishesTheTask() {
        screen.insert(
            TaskEntity(
                id = "read", itemType = 0, title = "Read", unit = "页", goalTotal = BigDecimal(10),
                recordNote = 1, autoShowRecordNote = 1, autoArchive = 1,
            ),
        )
        screen.start()

        // One tap records one increment; the note dialog opens at once and saves the note.
        screen.click("read", R.id.rl_add)
        screen.waitUntil("one recorded") { recorded().compareTo(BigDecimal.ONE) == 0 }
        screen.dialog<NoteDialog>().apply {
            binding.etNote.setText("first chapter")
            binding.tvSure.performClick()
        }
        screen.waitUntil("note saved") {
            screen.onIo { screen.dao.getRecordNoteList("read") }.map { it.content } == listOf("first chapter")
        }

        // Undo takes the record back.
        screen.click("read", R.id.rl_reduce)
        screen.waitUntil("record undone") { recorded().signum() == 0 }

        // A typed amount that reaches the goal finishes the task: card shown, task archived.
        screen.longClick("read", R.id.rl_add)
        screen.dialog<NumOperateDialog>().apply {
            binding.etIncrement.setText("10")
            binding.tvSure.performClick()
        }
        val card = screen.dialog<ProgressFinishDialog>()
        assertEquals("Read", card.binding.tvTitle.text.toString())
        screen.waitUntil("archived after finishing") { screen.onIo { screen.dao.getTaskInfoById("read") }.status == -1 }
        assertEquals(0, recorded().compareTo(BigDecimal(10)))
    }

    @Test
    fun perChildParentCountsAFinishedChildInFull() {
        screen.insert(
            TaskEntity(id = "p", itemType = 9, title = "Books", parentCalculation = 1),
            TaskEntity(id = "done", itemType = 0, title = "Novel", parentId = "p", goalTotal = BigDecimal(10), status = -1),
            TaskEntity(id = "open", itemType = 0, title = "Essays", parentId = "p", goalTotal = BigDecimal(10)),
        )
        screen.start()
        // One finished child (100) and one untouched (0) of 2 x 100: 50 %, in tenths of a percent.
        val bar = screen.row("p").findViewById<ProgressBar>(R.id.rounded_progress_bar)!!
        assertEquals(500, bar.progress)
    }
}
