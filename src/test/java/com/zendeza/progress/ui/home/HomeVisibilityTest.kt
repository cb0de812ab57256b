/*
 * Covers what decides which tasks the home list shows. One test unticks a task on the visibility
 * screen, which writes homeShow to storage. The other checks that the start-up repairs keep a root
 * task whose parentId is empty. Both tests put their data in the database before any home screen
 * is started.
 */
package com.zendeza.progress.ui.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.preferences.UserSp
import com.zendeza.progress.ui.mine.HomeShowActivity
import com.zendeza.progress.widget.CheckView
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tasks unticked on the home visibility screen leave the home list. */
@RunWith(RobolectricTestRunner::class)
class HomeVisibilityTest {
    private val screen = HomeScreen()

    @Before
    fun setUp() = screen.reset()

    @After
    fun tearDown() = screen.close()

    @Test
    fun untickedTaskLeavesTheHomeList() {
        screen.insert(TaskEntity(id = "a", itemType = 1, title = "A", homeSortIndex = 1))
        screen.insert(TaskEntity(id = "b", itemType = 1, title = "B", homeSortIndex = 2))

        // Started as the display settings start it.
        val settings = screen.launch(HomeShowActivity::class.java)
        val list = settings.findViewById<RecyclerView>(R.id.swipeRecyclerView)!!
        // Waits for both adapter items and both laid-out children, since the row is searched among
        // the children. The lazy message reports the counts and the list height if they never
        // appear.
        screen.waitUntil({ "both listed: ${list.adapter?.itemCount} tasks, ${list.childCount} rows, height ${list.height}" }) { list.adapter?.itemCount == 2 && list.childCount == 2 }
        val rowB = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tv_title)!!.text == "B" }
        rowB.findViewById<CheckView>(R.id.checkView)!!.performClick()
        // homeShow 0 must be in storage before home starts, so home reads the change from the
        // database.
        screen.waitUntil("B hidden") { screen.onIo { screen.dao.getTaskInfoById("b") }.homeShow == 0 }

        screen.start()
        screen.waitUntil("only A on home") { screen.ids() == listOf("a") }
    }

    @Test
    fun aRootTaskWithAnEmptyParentIdSurvivesTheStartRepairs() {
        // The one-off repairs (TaskIntent.FixData) run when Home starts and the update code is below 10.
        UserSp.getInstance().updateCode = 0
        screen.insert(TaskEntity(id = "root", itemType = 1, title = "Root", parentId = ""))
        screen.start()
        // updateCode reaching 10 shows the repairs ran. The task is then read as nullable, so a
        // deleted row fails as a null title instead of throwing.
        screen.waitUntil("repairs done") { UserSp.getInstance().updateCode == 10 }
        assertEquals("Root", screen.onIo { screen.dao.getTaskInfoById("root") as TaskEntity? }?.title)
    }
}
