/*
 * Drives the home list's row actions through HomeScreen. Each test resets shared state in setUp,
 * puts tasks straight into the database and starts the main screen. It then taps views inside a
 * row and polls the database and the adapter's ids until the app's background work catches up.
 * Archive and delete are accepted through a CommonDialog. The archive and detail screens are
 * reached through the intent the previous activity started, taken from its shadow. Pinning is
 * checked before and after StartTestHost.becomeMember, and reordering calls the drag module's
 * callbacks directly instead of sending touches.
 */
package com.zendeza.progress.ui.home

import android.view.View
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import com.zendeza.progress.dialog.CommonDialog
import com.zendeza.progress.dialog.MakeUpFocusDialog
import com.zendeza.progress.ui.StartTestHost
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Copy, delete, archive and restore, pin (members only), reorder and make-up focus from the home rows. */
@RunWith(RobolectricTestRunner::class)
class HomeTaskActionsTest {
    private val screen = HomeScreen()

    @Before
    fun setUp() = screen.reset()

    @After
    fun tearDown() = screen.close()

    /**
     * Reads the stored task on a worker thread, because Room refuses main-thread queries. Each
     * call sees the latest committed state, so it is re-read inside every waitUntil.
     */
    private fun task(id: String) = screen.onIo { screen.dao.getTaskInfoById(id) }

    /**
     * Accepts the newest showing CommonDialog. HomeScreen.dialog waits for it first, so a dialog
     * that opens asynchronously after the tap is still found.
     */
    private fun confirm() = screen.dialog<CommonDialog>().binding.tvSure.performClick()

    @Test
    fun copyArchiveAndDeleteFromTheRow() {
        screen.insert(TaskEntity(id = "run", itemType = 1, title = "Run", unit = "km"))
        screen.insert(TaskEntity(id = "swim", itemType = 1, title = "Swim", unit = "m"))
        screen.start()

        screen.click("run", R.id.tv_copy)
        screen.waitUntil("copy listed") { screen.home.myTaskAdapter.data.count { it.title == "Run" } == 2 }
        // The copy gets a new id, found as the one id that is neither original. single fails the
        // test if copying produced no row or more than one.
        val copy = screen.ids().single { it != "run" && it != "swim" }

        screen.click("swim", R.id.tv_archive)
        confirm()
        // Archiving is checked on both sides: the stored status becomes 0 and the adapter drops
        // the row.
        screen.waitUntil("archived") { task("swim").status == 0 && "swim" !in screen.ids() }

        screen.click(copy, R.id.tv_delete)
        confirm()
        // Deletion counts as done only when the stored task is gone and the row has left the
        // adapter. After both, only run remains listed.
        screen.waitUntil("deleted") { screen.onIo { screen.dao.getProgressEdit(copy) as TaskEntity? } == null && copy !in screen.ids() }
        assertEquals(listOf("run"), screen.ids())

        // The archive screen, opened from home, restores the archived task.
        screen.home.binding.ivArchive.performClick()
        // The archive screen is built from the intent home actually started, read from the
        // activity's shadow, so it gets whatever extras home put in it.
        val archive = Robolectric.buildActivity(ArchiveActivity::class.java, shadowOf(screen.activity).nextStartedActivity)
            .setup().get()
        screen.waitUntil("archive lists swim") { archive.archiveAdapter.data.any { it is TaskEntity && it.id == "swim" } }
        screen.idle()
        // The adapter's items are not all TaskEntity, so the row is found by type and id instead
        // of being assumed to sit at position 0.
        val position = archive.archiveAdapter.data.indexOfFirst { it is TaskEntity && it.id == "swim" }
        archive.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.tvRestore).performClick()
        screen.idle()
        // This confirmation dialog belongs to the archive screen's fragment manager, not home's,
        // so confirm(), which looks in the main activity, cannot find it.
        archive.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().last().binding.tvSure.performClick()
        // Restoring sets status 1, and the archive list empties because swim was its only archived
        // task.
        screen.waitUntil("restored") { task("swim").status == 1 && archive.archiveAdapter.data.isEmpty() }
    }

    @Test
    fun archivedCountDayOpensItsDetail() {
        screen.insert(TaskEntity(id = "trip", itemType = 7, title = "Trip", status = 0))
        screen.start()
        screen.home.binding.ivArchive.performClick()
        val archive = Robolectric.buildActivity(ArchiveActivity::class.java, shadowOf(screen.activity).nextStartedActivity)
            .setup().get()
        screen.waitUntil("archive lists trip") { archive.archiveAdapter.data.any { it.id == "trip" } }
        screen.idle()
        // Position 0 holds trip because it is the only task inserted in this test.
        archive.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.cl_contentView).performClick()
        val detail = shadowOf(archive).nextStartedActivity
        assertEquals(CountDayDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen is given the task by its id under the task_id extra.
        assertEquals("trip", detail.getStringExtra("task_id"))
    }

    @Test
    fun onlyMembersPin() {
        screen.insert(TaskEntity(id = "a", itemType = 1, title = "A", homeSortIndex = 1))
        screen.insert(TaskEntity(id = "b", itemType = 1, title = "B", homeSortIndex = 2))
        screen.start()

        screen.click("b", R.id.tv_top)
        // A non-member's tap shows the upgrade toast at once and leaves toppingDateTime empty,
        // which is how the test tells an unpinned task.
        assertEquals(screen.app.getString(R.string.please_upgrade_membership), ShadowToast.getTextOfLatestToast())
        assertEquals("", task("b").toppingDateTime)

        // Made a member through the server, membership refreshed as the app does at start.
        val email = "pin@mail.example"
        StartTestHost.becomeMember(email)

        screen.click("b", R.id.tv_top)
        // b moves above a although a has the lower homeSortIndex, so a pinned task sorts ahead of
        // the saved order.
        screen.waitUntil("pinned on top") { screen.ids() == listOf("b", "a") }
        assertTrue(task("b").toppingDateTime.isNotEmpty())
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp") // all three rows on screen at once
    fun draggingRewritesTheHomeOrder() {
        listOf("a", "b", "c").forEachIndexed { i, id ->
            screen.insert(TaskEntity(id = id, itemType = 1, title = id, homeSortIndex = i + 1))
        }
        screen.start()
        screen.waitUntil("listed") { screen.ids() == listOf("a", "b", "c") }

        // The drag the touch helper hands to the home list's drag module: the third row to the top.
        val module = FragmentHome::class.java.getDeclaredField("draggableModule")
            .apply { isAccessible = true }.get(screen.home) as BaseDraggableModule
        val list = screen.home.binding.swipeRecyclerView
        // The error gives the list height and child count, so a screen too short to lay out all
        // three rows (see the Config qualifiers) is easy to spot.
        fun holder(position: Int) = list.findViewHolderForAdapterPosition(position)
            ?: error("row $position not laid out; list height ${list.height}, children ${list.childCount}")
        // The moves go one step at a time, 2 to 1 and then 1 to 0, as a real drag reports them.
        // Holders are looked up again for each call because a move changes which holder sits at
        // which position.
        module.onItemDragStart(holder(2))
        module.onItemDragMoving(holder(2), holder(1))
        module.onItemDragMoving(holder(1), holder(0))
        module.onItemDragEnd(holder(0))

        screen.waitUntil("order saved") {
            // After the drag, c, a and b must hold homeSortIndex 1, 2 and 3. The indexes are
            // rewritten from the new positions, not kept from insertion.
            listOf("c", "a", "b").map { task(it).homeSortIndex } == listOf(1, 2, 3)
        }
    }

    @Test
    fun focusIsMadeUpForAPastDay() {
        screen.insert(TaskEntity(id = "focus", itemType = 4, title = "Focus"))
        screen.start()
        // Yesterday by wall clock, 86,400,000 ms back. The unpadded yyyy-M-d pattern is split on
        // the dashes into year, month and day for scrollToCalendar.
        val yesterday = Date(System.currentTimeMillis() - 86_400_000L)
        val (y, m, d) = TimeUtils.date2String(yesterday, "yyyy-M-d").split("-").map { it.toInt() }
        screen.home.binding.calendarView.scrollToCalendar(y, m, d)
        screen.idle()

        screen.click("focus", R.id.rl_startFocus)
        screen.dialog<MakeUpFocusDialog>().binding.tvSave.performClick()
        screen.waitUntil("made-up session recorded") {
            // singleOrNull fails the check both when there is no record and when there is more
            // than one. The saved session's durationTime must equal 25 * 60.
            screen.onIo { screen.dao.getRecordList("focus") }.singleOrNull()?.durationTime == 25 * 60L
        }
    }
}
