/*
 * Robolectric checks of two custom views. The toolbar search view reports typed text and its close
 * as separate streams. The percentage view turns a fraction into the progress of its inner bar.
 */
package com.meltetec.android.mcm.ui.customview

import android.content.Context
import android.widget.EditText
import android.widget.ProgressBar
import com.meltetec.android.mcm.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportAndSearchViewsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun searchEmitsOnlyTypedQueriesAndClosingClearsTheQuery() {
        val searchView = ToolbarSearchView(context)
        // Subscribing before any text is set records only later changes. The trailing empty value
        // is closeSearch clearing the field.
        val queries = searchView.onTextChanged().test()
        val closed = searchView.onSearchClosed().test()

        searchView.findViewById<EditText>(R.id.toolbar_search_edit_text)!!.setText("ann")
        searchView.closeSearch()

        queries.assertValues("ann", "")
        closed.assertValueCount(1)
        assertEquals("", searchView.text)
    }

    @Test
    fun percentageBarFillsToTheGivenFraction() {
        val view = HorizontalPercentageView(context)
        view.setPercentage(0.257)
        // 0.257 gives progress 26, not 25, so the fraction is scaled by 100 and rounded rather
        // than truncated.
        assertEquals(26, view.findViewById<ProgressBar>(R.id.horizontal_percentage_bar)!!.progress)
    }
}
