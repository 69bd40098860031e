/*
 * Saves and restores the two @State fields of BaseSelectGroupsFragment for StateSaver. save writes
 * match as a Serializable under "Match" and newGroupSelection as a Parcelable under
 * "NewGroupSelection". restore reads them back under the same keys and casts them to their types.
 */
package com.meltetec.android.mcm.ui.home.contact.list.group

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.Match
import com.meltetec.android.mcm.model.NewGroupSelection

// StateSaver finds this class by its name, so it must stay as is.
class `BaseSelectGroupsFragment$$StateSaver`<T : BaseSelectGroupsFragment> : Injector.Object<T>() {
    override fun save(target: T, inState: Bundle?) {
        HELPER.putSerializable(inState, "Match", target.match)
        HELPER.putParcelable(inState, "NewGroupSelection", target.newGroupSelection)
    }

    /**
     * Overwrites both fields with new objects, which is why the fragment restores before building
     * its adapter.
     */
    override fun restore(target: T, state: Bundle?) {
        target.match = HELPER.getSerializable(state, "Match") as Match
        target.newGroupSelection = HELPER.getParcelable(state, "NewGroupSelection") as NewGroupSelection
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        /**
         * The helper is keyed by this class's own name and uses an empty bundler map.
         */
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.contact.list.group.BaseSelectGroupsFragment\$\$StateSaver", BUNDLERS)
    }
}
