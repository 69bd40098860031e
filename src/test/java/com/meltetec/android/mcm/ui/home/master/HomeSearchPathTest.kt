/*
 * Signs in through CampaignsTab, opens HomeSearchFragment from the home menu, enters a query in
 * the EditText inside the fragment's MaterialSearchView, submits it with the keyboard's search
 * action, and waits for a matching campaign to show.
 */
package com.meltetec.android.mcm.ui.home.master

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import br.com.mauker.materialsearchview.MaterialSearchView
import com.meltetec.android.mcm.CampaignsTab
import com.meltetec.android.mcm.CampaignsTab.current
import com.meltetec.android.mcm.CampaignsTab.shows
import com.meltetec.android.mcm.CampaignsTab.waitFor
import com.meltetec.android.mcm.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home screen's search: the search bar opens, and a query submitted in it lists the stand-in's matching campaigns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeSearchPathTest {

    /**
     * Depth-first search that checks v itself before its children and returns the first view of
     * the type, or null if none.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? = when {
        type.isInstance(v) -> type.cast(v)
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun aSubmittedQueryListsTheMatchingCampaigns() {
        CampaignsTab.signIn()
        val home = CampaignsTab.home(HomeSection.CAMPAIGNS)
        shadowOf(home).clickMenuItem(R.id.home_search_item)
        val search = waitFor { home.current() as? HomeSearchFragment }

        // The screen opens its search bar once laid out.
        val bar = waitFor { find(find(search.requireView(), MaterialSearchView::class.java)!!, EditText::class.java)!!.takeIf { it.isShown } }
        bar.setText("sale")
        // IME_ACTION_SEARCH submits the query as the keyboard's search key would; only setting the
        // text would not.
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        home.shows<HomeSearchFragment>("Summer sale")
    }
}
