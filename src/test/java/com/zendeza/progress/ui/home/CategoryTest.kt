/*
 * Works CategoryActivity in manage mode. Two categories are created through CreateCategoryDialog,
 * and the second is dragged above the first through the list's ItemTouchHelper callback. One is
 * then renamed and the other deleted through swipe-menu buttons. After each step the stored
 * titles, read from DataBaseHelper off the main thread and ordered by sortIndex, are compared with
 * before plus the expected names, so categories that already existed don't matter. setUp clears
 * AndroidViewModelFactory's static instance by reflection so one cached for an earlier test's
 * application is not reused.
 */
package com.zendeza.progress.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.CreateCategoryDialog
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Collection boxes are created, reordered by dragging, renamed and deleted. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /**
     * Up to 1000 rounds of draining the main looper, checking, then sleeping 10 ms, about ten
     * seconds at most; on timeout it returns without failing, so the assertion after it reports
     * the problem.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Reads the categories on a new single-thread executor and blocks on get(), leaving out the
     * "-1" row and ordering titles by sortIndex.
     */
    private fun stored() = Executors.newSingleThreadExecutor().submit<List<String>> {
        DataBaseHelper.getAllCategory(true).filter { it.categoryId != "-1" }.sortedBy { it.sortIndex }.map { it.title }
    }.get()

    /**
     * Titles in adapter order; the !! fails if any position has no bound view holder.
     */
    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString()
    }

    /**
     * Searches only rows attached to the list; single fails unless exactly one row shows title.
     */
    private fun row(list: RecyclerView, title: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.tvTitle)?.text?.toString() == title }

    /**
     * Depth-first search for a TextView whose text equals text, or null if none.
     */
    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Opens the create dialog, idles so its fragment is added, then types name and confirms; last
     * picks the newest dialog if an earlier one is still listed.
     */
    private fun CategoryActivity.create(name: String) {
        findViewById<View>(R.id.ll_create)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = supportFragmentManager.fragments.filterIsInstance<CreateCategoryDialog>().last()
        dialog.requireView().findViewById<EditText>(R.id.etCategory).setText(name)
        dialog.requireView().findViewById<View>(R.id.tvSure).performClick()
    }

    @Test
    fun collectionBoxesAreCreatedReorderedRenamedAndDeleted() {
        // As the drawer's "manage" entry opens it.
        val screen = Robolectric.buildActivity(
            CategoryActivity::class.java,
            Intent(app, CategoryActivity::class.java).putExtra("category_id", "-1").putExtra("mode", "mode_manage")
        ).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.srv_category)!!
        val before = stored()
        screen.create("Work")
        // Each create is awaited before the next so the two inserts do not overlap.
        idleUntil { stored().size == before.size + 1 }
        screen.create("Home")
        idleUntil { stored().size == before.size + 2 && list.adapter!!.itemCount == before.size + 2 }
        // Only the two new titles at the end are checked against what was there before.
        assertEquals(before + listOf("Work", "Home"), titles(list))

        // A long-press drag (through the list's touch helper callback) puts "Home" above "Work".
        val drag = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single())
            as ItemTouchHelper.Callback
        // With two categories stored before, Work sits at position 2 and Home at 3, and onMoved
        // reports a move from 3 to 2.
        val work = list.findViewHolderForAdapterPosition(before.size)!!
        val moved = list.findViewHolderForAdapterPosition(before.size + 1)!!
        drag.onSelectedChanged(moved, ItemTouchHelper.ACTION_STATE_DRAG)
        // As ItemTouchHelper does, onMoved is only called when onMove accepts the move; clearView
        // then ends the drag.
        if (drag.onMove(list, moved, work)) drag.onMoved(list, moved, before.size + 1, work, before.size, 0, 0)
        drag.clearView(list, moved)
        idleUntil { stored() == before + listOf("Home", "Work") }
        assertEquals(before + listOf("Home", "Work"), stored())

        // Swipe menu "edit" renames.
        val workRow = row(list, "Work")
        (workRow as com.yanzhenjie.recyclerview.SwipeMenuLayout).smoothOpenRightMenu(0)
        (textView(workRow, app.getString(R.string.edit))!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = screen.supportFragmentManager.fragments.filterIsInstance<CreateCategoryDialog>().last()
        edit.requireView().findViewById<EditText>(R.id.etCategory).setText("Office")
        edit.requireView().findViewById<View>(R.id.tvSure).performClick()
        // Waits for both the stored rename and the rebound row.
        idleUntil { stored().contains("Office") && titles(list).contains("Office") }
        assertEquals(before + listOf("Home", "Office"), stored())

        // Swipe menu "delete", confirmed.
        val home = row(list, "Home")
        (home as com.yanzhenjie.recyclerview.SwipeMenuLayout).smoothOpenRightMenu(0)
        (textView(home, app.getString(R.string.delete))!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last()
        // Confirming the CommonDialog triggers the delete; the swipe button only opens it.
        confirm.requireView().findViewById<View>(R.id.tv_sure).performClick()
        idleUntil { stored() == before + listOf("Office") }
        assertEquals(before + listOf("Office"), stored())
    }
}
