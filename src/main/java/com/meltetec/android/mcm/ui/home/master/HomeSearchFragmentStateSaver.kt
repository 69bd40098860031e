/*
 * Writes and reads HomeSearchFragment's query under the "query" key, so StateSaver can carry it
 * through a saved Bundle.
 */
package com.meltetec.android.mcm.ui.home.master

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// StateSaver finds this class by the name "<target>$$StateSaver"
class `HomeSearchFragment$$StateSaver`<T : HomeSearchFragment> : Injector.Object<T>() {

    override fun save(fragment: T, bundle: Bundle) {
        HELPER.putString(bundle, "query", fragment.query)
    }

    override fun restore(fragment: T, bundle: Bundle) {
        fragment.query = HELPER.getString(bundle, "query")
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        /**
         * The helper is named after this same StateSaver class, and BUNDLERS stays empty because
         * the only field is a String.
         */
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.master.HomeSearchFragment\$\$StateSaver", BUNDLERS)
    }
}
