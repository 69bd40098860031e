/*
 * Copies the fragment's tagsState into a saved-state Bundle and back through the Evernote state
 * library's injector contract. Save and restore must use the same "tagsState" key for the value to
 * round-trip.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.paging.adapter.OldSelectableItemAdapterState
import java.util.HashMap

class `SelectCampaignTagFragment$$StateSaver`<T : SelectCampaignTagFragment> : Injector.Object<T>() {
    override fun save(injectee: T, state: Bundle) {
        HELPER.putParcelable(state, "tagsState", injectee.tagsState)
    }

    override fun restore(injectee: T, state: Bundle?) {
        // The parcelable comes back without its type argument, so it is cast to the Segment-typed
        // adapter state that the fragment's field holds.
        injectee.tagsState = HELPER.getParcelable<OldSelectableItemAdapterState<*>>(state, "tagsState") as OldSelectableItemAdapterState<com.meltetec.android.mcm.api.value.Segment>
    }

    companion object {
        /**
         * Stays empty, so no custom bundlers are registered with the helper.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper(
                "com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.tags.SelectCampaignTagFragment\$\$StateSaver",
                BUNDLERS)
    }
}
