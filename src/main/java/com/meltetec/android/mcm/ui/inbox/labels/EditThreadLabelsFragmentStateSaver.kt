/*
 * Writes six fields of EditThreadLabelsFragment into a Bundle and reads them back under keys named
 * after the fields. The lists go in as parcelable array lists, the two sets and the mode as
 * Serializable values, and the flag as a boolean.
 */
package com.meltetec.android.mcm.ui.inbox.labels

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import java.util.HashMap
import java.util.HashSet

class `EditThreadLabelsFragment$$StateSaver`<T : com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment> : com.evernote.android.state.Injector.Object<T>() {
    /**
     * Each key here must match the one read in restore.
     */
    override fun save(target: T, bundle: Bundle) {
        HELPER.putParcelableArrayList(bundle, "activeLabels", target.activeLabels)
        HELPER.putSerializable(bundle, "deselectedActiveLabels", target.deselectedActiveLabels)
        HELPER.putSerializable(bundle, "mode", target.mode)
        HELPER.putParcelableArrayList(bundle, "newlyAddedLabels", target.newlyAddedLabels)
        HELPER.putSerializable(bundle, "selectedNewlyAddedLabels", target.selectedNewlyAddedLabels)
        HELPER.putBoolean(bundle, "shouldShowSearchMode", target.shouldShowSearchMode)
    }

    @Suppress("UNCHECKED_CAST")
    override fun restore(target: T, bundle: Bundle) {
        target.activeLabels = HELPER.getParcelableArrayList<InboxThread.ThreadLabel>(bundle, "activeLabels")
        target.deselectedActiveLabels = HELPER.getSerializable(bundle, "deselectedActiveLabels") as HashSet<InboxThread.ThreadLabel>
        target.mode = HELPER.getSerializable(bundle, "mode") as ThreadLabelsListMode
        target.newlyAddedLabels = HELPER.getParcelableArrayList<InboxThread.ThreadLabel>(bundle, "newlyAddedLabels")
        target.selectedNewlyAddedLabels = HELPER.getSerializable(bundle, "selectedNewlyAddedLabels") as HashSet<InboxThread.ThreadLabel>
        target.shouldShowSearchMode = HELPER.getBoolean(bundle, "shouldShowSearchMode")
    }

    companion object {
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment\$\$StateSaver", HashMap<String, Bundler<*>>())
    }
}
