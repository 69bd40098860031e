/*
 * Writes the fragment's selectedStatus and selectedThreads into a Bundle as serializables under
 * fixed keys, and reads them back on restore, so the filter and selection survive recreation.
 */
package com.meltetec.android.mcm.ui.inbox.threadsoverview

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus

internal open class `InboxFragment$$StateSaver`<T : InboxFragment> : Injector.Object<T>() {
    private companion object {
        val BUNDLERS = HashMap<String, Bundler<*>>()
        val HELPER: InjectionHelper = InjectionHelper("com.meltetec.android.mcm.ui.inbox.threadsoverview.InboxFragment\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "SelectedStatus", target.selectedStatus)
        HELPER.putSerializable(state, "SelectedThreads", target.selectedThreads)
    }

    /**
     * Values are cast back to the field types, so keys and types must stay in step with save.
     */
    override fun restore(target: T, state: Bundle) {
        target.selectedStatus = HELPER.getSerializable(state, "SelectedStatus") as ThreadStatus
        target.selectedThreads = HELPER.getSerializable(state, "SelectedThreads") as ArrayList<Pair<String, Int>>
    }
}
