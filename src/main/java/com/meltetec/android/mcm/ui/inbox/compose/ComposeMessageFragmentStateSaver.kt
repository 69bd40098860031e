/*
 * Writes the fragment's @State fields into a Bundle under fixed string keys and reads them back,
 * using the Evernote State InjectionHelper. StateSaver.saveInstanceState and restoreInstanceState
 * in the fragment call save and restore.
 */
package com.meltetec.android.mcm.ui.inbox.compose

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

/**
 * The keys must match between save and restore; "InputHtml" is capitalised differently from the
 * field but is used the same way in both.
 */
class `ComposeMessageFragment$$StateSaver`<T : ComposeMessageFragment> : Injector.Object<T>() {
    override fun save(target: T, outState: Bundle) {
        HELPER.putString(outState, "InputHtml", target.inputHtml)
        HELPER.putBoolean(outState, "isOptOutFooterEnabled", target.isOptOutFooterEnabled)
        HELPER.putSerializable(outState, "medium", target.medium)
        HELPER.putString(outState, "selectedContactId", target.selectedContactId)
        HELPER.putString(outState, "selectedContactName", target.selectedContactName)
        HELPER.putParcelable(outState, "selectedFromName", target.selectedFromName)
    }

    override fun restore(target: T, savedState: Bundle) {
        // Missing string and parcelable keys restore as null, overwriting the fragment's current
        // values.
        target.inputHtml = HELPER.getString(savedState, "InputHtml") as kotlin.String?
        target.isOptOutFooterEnabled = HELPER.getBoolean(savedState, "isOptOutFooterEnabled") as kotlin.Boolean
        // Only medium falls back to its current value, UNKNOWN on a fresh fragment, when the key
        // is absent.
        target.medium = HELPER.getSerializable(savedState, "medium") as com.meltetec.android.mcm.api.value.inbox.ThreadMedium?
                ?: target.medium
        target.selectedContactId = HELPER.getString(savedState,
            "selectedContactId") as kotlin.String?
        target.selectedContactName = HELPER.getString(savedState,
            "selectedContactName") as kotlin.String?
        target.selectedFromName = HELPER.getParcelable(savedState, "selectedFromName") as com.meltetec.android.mcm.api.value.inbox.FromNameSetting?
    }

    companion object {
        /**
         * No custom bundlers are registered, so the helper uses only its built-in Bundle types.
         */
        private val BUNDLERS = HashMap<kotlin.String, Bundler<*>>()

        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.inbox.compose.ComposeMessageFragment\$\$StateSaver", BUNDLERS)
    }
}
