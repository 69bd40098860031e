/*
 * Saves and restores ReachOutFragment's reachOutItems map in a Bundle under the key
 * "reachOutItems", using the InjectionHelper held in the companion. It is reached through the
 * StateSaver calls in ReachOutFragment's onSaveInstanceState and onCreate.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.ui.landingpage.ReachOutItem
import com.meltetec.android.mcm.ui.landingpage.ReachOutType

class `ReachOutFragment$$StateSaver`<T : ReachOutFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        // The map is stored as a Serializable, so its keys and values must serialize as well.
        HELPER.putSerializable(state, "reachOutItems", target.reachOutItems)
    }

    override fun restore(target: T, state: Bundle) {
        // Replaces the map as a whole with the deserialized one, so the adapter built afterwards
        // works on these restored objects.
        target.reachOutItems = (
                HELPER.getSerializable(
                    state,
                    "reachOutItems"
                ) as java.util.HashMap<ReachOutType, ReachOutItem>?
                )
    }

    companion object {
        /**
         * No custom bundlers are registered here, so only the Serializable path is used.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER: InjectionHelper =
            InjectionHelper("com.meltetec.android.mcm.ui.home.detail.landingpage.creation.reachout.ReachOutFragment\$\$StateSaver", BUNDLERS)
    }
}
