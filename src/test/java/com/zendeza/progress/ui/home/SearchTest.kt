/*
 * Checks the home search. Opening it empties the list, typing filters the list by title text, and
 * a term with no match leaves it empty. Cancel brings every task back and ends searching. Each
 * step polls the adapter's ids and compares them as a set, with a lazy message that prints the ids
 * on failure.
 */
package com.zendeza.progress.ui.home

import android.widget.EditText
import com.zendeza.progress.R
import com.zendeza.progress.db.entity.TaskEntity
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Searching the home list by title, and leaving the search. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val screen = HomeScreen()

    @Before
    fun setUp() = screen.reset()

    @After
    fun tearDown() = screen.close()

    @Test
    fun searchFiltersTheListAndCancelBringsItBack() {
        screen.insert(
            TaskEntity(id = "book", itemType = 0, title = "Read a book", goalTotal = BigDecimal.TEN),
            TaskEntity(id = "run", itemType = 0, title = "Run", goalTotal = BigDecimal.TEN),
            TaskEntity(id = "club", itemType = 0, title = "Reading club", goalTotal = BigDecimal.TEN),
        )
        screen.start()
        screen.waitUntil({ "listed ${screen.ids()}" }) { screen.ids().toSet() == setOf("book", "run", "club") }

        val search = screen.home.binding.searchLayout
        screen.home.binding.ivSearch.performClick()
        // The list stays empty after the search opens, until something is typed.
        screen.waitUntil("list emptied on opening") { screen.ids().isEmpty() }
        val input = search.findViewById<EditText>(R.id.editText)
        input.setText("Read")
        // Read matches Read a book and Reading club but not Run, so a title matches when it
        // contains the typed text.
        screen.waitUntil({ "found ${screen.ids()}" }) { screen.ids().toSet() == setOf("book", "club") }
        input.setText("nothing like it")
        screen.waitUntil({ "found ${screen.ids()}" }) { screen.ids().isEmpty() }

        search.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        screen.waitUntil({ "after cancel ${screen.ids()}" }) { screen.ids().toSet() == setOf("book", "run", "club") }
        // After cancel, the search layout must also report that it is no longer searching, not
        // just show the full list.
        assertTrue(!search.isSearching)
    }
}
