/*
 * Saves ReportsFragment's audienceId, audienceName and typeFilter into a Bundle under fixed keys
 * and reads them back through InjectionHelper; save and restore must use the same keys.
 */
package com.meltetec.android.mcm.ui.home.master

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.ui.home.master.campaigns.filter.CampaignTypeFilter
import java.util.HashMap

class `ReportsFragment$$StateSaver`<T : ReportsFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "AudienceId", target.audienceId)
        HELPER.putString(state, "AudienceName", target.audienceName)
        // Stored as Serializable and cast back to CampaignTypeFilter on restore.
        HELPER.putSerializable(state, "typeFilter", target.typeFilter)
    }

    override fun restore(target: T, savedState: Bundle?) {
        // The non-null assertion means restore expects the AudienceId key in the bundle.
        target.audienceId = HELPER.getString(savedState, "AudienceId")!!
        target.audienceName = HELPER.getString(savedState, "AudienceName")
        target.typeFilter =
            HELPER.getSerializable(savedState, "typeFilter") as CampaignTypeFilter
    }

    companion object {
        /**
         * Left empty, so no custom bundlers are registered with the helper.
         */
        private val BUNDLERS: MutableMap<String?, Bundler<*>?> = HashMap()
        private val HELPER: InjectionHelper =
            InjectionHelper("com.meltetec.android.mcm.ui.home.master.ReportsFragment\$\$StateSaver", BUNDLERS)
    }
}
