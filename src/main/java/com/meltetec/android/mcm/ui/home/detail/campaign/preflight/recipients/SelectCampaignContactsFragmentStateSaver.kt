/*
 * Writes the fragment's two @State fields into a Bundle and reads them back under fixed keys: the
 * selection state as a Parcelable and the search flag as a boolean. The fragment calls it from
 * onSaveInstanceState and from onCreate.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `SelectCampaignContactsFragment$$StateSaver`<T : SelectCampaignContactsFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putParcelable(state, "MultipleSelectableItemsAdapterState", target.multipleSelectableItemsAdapterState)
        HELPER.putBoolean(state, "SearchState", target.searchState)
    }

    override fun restore(target: T, state: Bundle) {
        // This assigns a new selection object, which is why the fragment restores state before
        // building its adapters.
        target.multipleSelectableItemsAdapterState = HELPER.getParcelable(state, "MultipleSelectableItemsAdapterState")
        target.searchState = HELPER.getBoolean(state, "SearchState")
    }

    private companion object {
        val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients.SelectCampaignContactsFragment\$\$StateSaver", BUNDLERS)
    }
}
