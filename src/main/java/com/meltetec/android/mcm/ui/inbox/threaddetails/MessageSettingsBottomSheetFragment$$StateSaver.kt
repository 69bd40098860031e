/*
 * Saves the fragment's selectedFromName into a Bundle under the key "SelectedFromName" and assigns
 * it back on restore, through one shared InjectionHelper built over an empty bundler map.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

// Looked up by name through StateSaver, so the class name has to stay as is.
class `MessageSettingsBottomSheetFragment$$StateSaver`<T : MessageSettingsBottomSheetFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.inbox.threaddetails.MessageSettingsBottomSheetFragment\$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        // The key must match the one read in restore, or a recreated fragment loses the user's
        // selection.
        HELPER.putParcelable(state, "SelectedFromName", target.selectedFromName)
    }

    override fun restore(target: T, state: Bundle) {
        target.selectedFromName = HELPER.getParcelable(state, "SelectedFromName")
    }

}
