/*
 * Hosts LicensesFragment on a bare AppCompatActivity, taps the cell in the first row, and checks
 * that the started VIEW intent carries the URL of the library that sorts first. The expected
 * library is computed from Library.values() with the same author-then-name order that the list
 * shows.
 */
package com.meltetec.android.mcm.ui.settings.licenses

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The licenses screen lists the libraries under their authors, and a tap opens the library's page. */
@RunWith(RobolectricTestRunner::class)
class LicensesTest {

    @Test
    fun aLibraryOpensItsPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, LicensesFragment()).commitNow()
        // Runs the posted work so the RecyclerView has laid out its rows before getChildAt(0)
        // reads the first one.
        shadowOf(Looper.getMainLooper()).idle()
        val first = activity.findViewById<RecyclerView>(R.id.recyclerLF).getChildAt(0)
        // The first row opens the first author group, so its header must be visible.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.header_LI).visibility)

        first.findViewById<TwoLineCell>(R.id.licenseCell_LI).performClick()

        // Robolectric records the intent that the tap started; null here means the tap started
        // nothing, and the next line then throws.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The list is sorted by author, then library name.
        val library = Library.values().sortedWith(compareBy({ activity.getString(it.author) }, { activity.getString(it.licenseName) })).first()
        assertEquals(Uri.parse(library.url), opened.data)
    }
}
