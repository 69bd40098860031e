/*
 * Writes the fragment's sortOption into a Bundle as a Serializable under the key SortOption and
 * reads it back, serving the StateSaver calls made in ReportAudienceFragment.
 */
package com.meltetec.android.mcm.ui.home.contact.list

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `ReportAudienceFragment$$StateSaver`<T : ReportAudienceFragment> : Injector.Object<T>() {
    override fun save(receiver: T, outState: Bundle) {
        HELPER.putSerializable(outState, "SortOption", receiver.sortOption)
    }

    override fun restore(receiver: T, inState: Bundle) {
        // The key must match the one used in save, and the cast expects the stored value to be a
        // ContactSortOption.
        receiver.sortOption = HELPER.getSerializable(inState, "SortOption") as ContactSortOption
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
            "com.meltetec.android.mcm.ui.home.contact.list.ReportAudienceFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
