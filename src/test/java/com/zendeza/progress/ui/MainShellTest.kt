/*
 * Launches the app to MainActivity through StartTestHost and drives the drawer and home's edit
 * mode by clicking views. Each test then checks both the adapters and the Room rows, which are
 * read on a worker thread. The first test lists the categories and creates one through
 * CreateCategoryDialog. The second inserts two tasks, selects them all and archives them through a
 * confirmation dialog.
 */
package com.zendeza.progress.ui

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendeza.progress.R
import com.zendeza.progress.db.DataBaseHelper
import com.zendeza.progress.db.entity.CategoryEntity
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.db.repository.DataRepository
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.CreateCategoryDialog
import com.zendeza.progress.preferences.UserSp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The main shell's drawer of collection boxes and home's edit mode with its bulk actions. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Before
    fun setUp() {
        StartTestHost.reset()
        // Stores the current terms version before launch, as if the terms had already been
        // accepted on an earlier start.
        UserSp.instance.termsAndConditionsVersion = MainActivity.TERMS_AND_CONDITIONS_VERSION
    }

    private fun homeView(main: MainActivity, id: Int): View = main.fragmentHome.requireView().findViewById(id)!!

    @Test
    fun drawerListsTheCategoriesAndCreatesOne() {
        val main = StartTestHost.launch() as MainActivity
        homeView(main, R.id.iv_category).performClick()
        @Suppress("UNCHECKED_CAST")
        val categories = main.binding.leftLayout.rvClassify.adapter as BaseQuickAdapter<CategoryEntity, *>
        StartTestHost.idleUntil("the drawer to list the categories") { categories.data.isNotEmpty() }
        // StartTestHost.reset deletes every category row except categoryId '-1', so only that
        // row's title is expected.
        assertEquals(listOf("默认"), categories.data.map { it.title })

        main.binding.leftLayout.llCreateCategory.performClick()
        // The !! fails the test when no CreateCategoryDialog is showing.
        val dialog = StartTestHost.shownDialog<CreateCategoryDialog>(main)!!
        dialog.requireDialog().findViewById<EditText>(R.id.etCategory).setText("Reading")
        dialog.requireDialog().findViewById<View>(R.id.tvSure).performClick()
        StartTestHost.idleUntil("the new category in the drawer") { categories.data.any { it.title == "Reading" } }
        // The rows are read through onIo, because Room refuses queries on the test's main thread.
        assertTrue(StartTestHost.onIo { DataRepository.taskDao.getAllCategory() }.any { it.title == "Reading" })
    }

    @Test
    fun editModeArchivesAllSelectedTasks() {
        StartTestHost.onIo {
            // runBlocking waits for both inserts to finish before the app is launched.
            runBlocking {
                DataBaseHelper.insertTask(TaskEntity(id = "e1", itemType = 0, title = "Read", unit = "页", goalTotal = BigDecimal(100)))
                DataBaseHelper.insertTask(TaskEntity(id = "e2", itemType = 0, title = "Run", unit = "km", goalTotal = BigDecimal(100)))
            }
        }
        val main = StartTestHost.launch() as MainActivity
        val tasks = main.fragmentHome.myTaskAdapter
        StartTestHost.idleUntil("home to list the tasks") { tasks.data.size == 2 }

        homeView(main, R.id.ivMenuMore).performClick()
        StartTestHost.idleUntil("edit mode") { main.binding.llBottomEditView.visibility == View.VISIBLE }
        // Edit mode makes the bottom navigation INVISIBLE. Leaving edit mode makes it VISIBLE
        // again and sets the edit bar to GONE.
        assertEquals(View.INVISIBLE, main.binding.bottomNav.visibility)

        main.binding.checkAll.performClick()
        // checkAll is expected to select every listed task, here both inserted ones.
        assertEquals(setOf("e1", "e2"), tasks.selectedTasks.map { it.id }.toSet())
        main.binding.mbArchive.performClick()
        // Archiving goes through a confirmation in CommonDialog, whose sure button is clicked
        // here.
        StartTestHost.shownDialog<CommonDialog>(main)!!.requireDialog().findViewById<View>(R.id.tv_sure).performClick()

        StartTestHost.idleUntil("edit mode to end") { main.binding.llBottomEditView.visibility == View.GONE }
        assertEquals(View.VISIBLE, main.binding.bottomNav.visibility)
        val archived = StartTestHost.onIo { listOf("e1", "e2").map { DataRepository.taskDao.getTaskInfoById(it).status } }
        // After archiving, both rows are expected to carry status 0.
        assertEquals(listOf(0, 0), archived)
        assertFalse(main.fragmentHome.isEditMode)
    }
}
