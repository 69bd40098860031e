/*
 * Writes the fragment's styleRequest into a Bundle as a Parcelable under the key "styleRequest",
 * then reads it back and overwrites the field. It works through an InjectionHelper that is given
 * this class's name and an empty bundler map.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.ui.landingpage.LandingPageStyleRequest

class `LandingPageStyleFragment$$StateSaver`<T : LandingPageStyleFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER: InjectionHelper
        init {
            HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.landingpage.creation.styling.LandingPageStyleFragment\$\$StateSaver", BUNDLERS)
        }
    }

    override fun save(item: T, bundle: Bundle) {
        HELPER.putParcelable(bundle, "styleRequest", item.styleRequest)
    }

    override fun restore(item: T, bundle: Bundle) {
        // Expects a bundle written by save; if the key is missing, getParcelable gives null and
        // the non-null cast throws.
        item.styleRequest = HELPER.getParcelable(bundle, "styleRequest") as LandingPageStyleRequest
    }
}
