package com.meltetec.android.mcm.ui.inbox.labels

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.meltetec.android.mcm.api.value.inbox.InboxThread
import com.meltetec.android.mcm.ui.inbox.ThreadLabelsListMode
import java.util.HashMap
import java.util.HashSet

internal object EditThreadLabelsFragmentStateSaver : InjectionHelper("com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment\$\$StateSaver", HashMap<String, Bundler<*>>()) {

    class Injector<T : com.meltetec.android.mcm.ui.inbox.labels.EditThreadLabelsFragment> : com.evernote.android.state.Injector.Object<T>() {
        override fun save(target: T, bundle: Bundle) {
            EditThreadLabelsFragmentStateSaver.putParcelableArrayList(bundle, "activeLabels", target.activeLabels)
            // Sets are stored as Serializable and cast back to HashSet on restore, so the field
            // types must stay HashSet.
            EditThreadLabelsFragmentStateSaver.putSerializable(bundle, "deselectedActiveLabels", target.deselectedActiveLabels)
            EditThreadLabelsFragmentStateSaver.putSerializable(bundle, "mode", target.mode)
            EditThreadLabelsFragmentStateSaver.putParcelableArrayList(bundle, "newlyAddedLabels", target.newlyAddedLabels)
            EditThreadLabelsFragmentStateSaver.putSerializable(bundle, "selectedNewlyAddedLabels", target.selectedNewlyAddedLabels)
            EditThreadLabelsFragmentStateSaver.putBoolean(bundle, "shouldShowSearchMode", target.shouldShowSearchMode)
        }

        @Suppress("UNCHECKED_CAST")
        override fun restore(target: T, bundle: Bundle) {
            // Restore assigns every saved field, including mode, so any earlier value is replaced.
            target.activeLabels = EditThreadLabelsFragmentStateSaver.getParcelableArrayList<InboxThread.ThreadLabel>(bundle, "activeLabels")
            target.deselectedActiveLabels = EditThreadLabelsFragmentStateSaver.getSerializable(bundle, "deselectedActiveLabels") as HashSet<InboxThread.ThreadLabel>
            target.mode = EditThreadLabelsFragmentStateSaver.getSerializable(bundle, "mode") as ThreadLabelsListMode
            target.newlyAddedLabels = EditThreadLabelsFragmentStateSaver.getParcelableArrayList<InboxThread.ThreadLabel>(bundle, "newlyAddedLabels")
            target.selectedNewlyAddedLabels = EditThreadLabelsFragmentStateSaver.getSerializable(bundle, "selectedNewlyAddedLabels") as HashSet<InboxThread.ThreadLabel>
            target.shouldShowSearchMode = EditThreadLabelsFragmentStateSaver.getBoolean(bundle, "shouldShowSearchMode")
        }
    }
}
