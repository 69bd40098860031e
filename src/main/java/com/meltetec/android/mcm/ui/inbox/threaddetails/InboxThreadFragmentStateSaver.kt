/*
 * Writes the fragment's restorable fields into a Bundle and reads them back through the Evernote
 * state library's InjectionHelper under fixed string keys. Each field's key in save must match its
 * key in restore, so renaming one side alone stops that field from restoring.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.api.value.inbox.FromNameSetting

class `InboxThreadFragment$$StateSaver`<T : InboxThreadFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.apply {
            putStringArrayList(
                state,
                "ActiveContactTags",
                target.activeContactTags
            )
            putBoolean(state, "hasSeenConsentSheet", target.hasSeenConsentSheet)
            putBoolean(state, "includeOptOutFooter", target.includeOptOutFooter)
            putParcelable(
                state,
                "SelectedFromName",
                target.selectedFromName
            )
            putSerializable(
                state,
                "UpdateStatus",
                target.updateStatus
            )
        }
    }

    override fun restore(target: T, state: Bundle) {
        HELPER.apply {
            target.activeContactTags = getStringArrayList(state, "ActiveContactTags")
            target.hasSeenConsentSheet = getBoolean(state, "hasSeenConsentSheet")
            target.includeOptOutFooter = getBoolean(state, "includeOptOutFooter")
            // The value is read as a plain Parcelable and cast to FromNameSetting; the nullable
            // cast lets a null result pass through as null.
            target.selectedFromName =
                getParcelable<android.os.Parcelable?>(state, "SelectedFromName") as FromNameSetting?
            target.updateStatus =
                getSerializable(state, "UpdateStatus") as com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadFragment.Companion.UpdateStatus
        }
    }

    private companion object {
        /**
         * No custom bundlers are registered, so this map stays empty and is only handed to the
         * helper.
         */
        private val BUNDLERS: java.util.HashMap<String, Bundler<*>> = java.util.HashMap()

        /**
         * The helper is built with this class's own binary name, with the dollar signs escaped so
         * they appear literally in the string.
         */
        private val HELPER: InjectionHelper = InjectionHelper(
            "com.meltetec.android.mcm.ui.inbox.threaddetails.InboxThreadFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
