/*
 * Writes and reads the fragment's autoStartAttempted flag under the key "autoStartAttempted";
 * StateSaver calls it from the fragment's onSaveInstanceState and onCreate. Save and restore must
 * use the same key, and a null state on restore is handed to the helper as is.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/**
 * State saver for [ContactSelectionMenuFragment]
 */
@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
open class `ContactSelectionMenuFragment$$StateSaver`<T : ContactSelectionMenuFragment> : Injector.Object<T>() {

    /**
     * Left empty, since only a boolean is stored.
     */
    private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
    private val HELPER = InjectionHelper(ContactSelectionMenuFragment::class.java.getCanonicalName() + "\$\$StateSaver", BUNDLERS)

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "autoStartAttempted", target.autoStartAttempted)
    }

    override fun restore(target: T, state: Bundle?) {
        target.autoStartAttempted = HELPER.getBoolean(state, "autoStartAttempted")
    }

}
