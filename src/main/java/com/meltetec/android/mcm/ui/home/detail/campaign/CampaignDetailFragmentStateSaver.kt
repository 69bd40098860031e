/*
 * Saves seven CampaignDetailFragment fields into a Bundle and restores them, using the
 * android-state Injector API. save writes each field under a fixed string key, and restore reads
 * the same keys back into the fragment. If a key is renamed in one method but not the other, that
 * value is silently lost. Both methods share one InjectionHelper.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.util.preloadwebview.PreloadWebViewState

// codebeat:disable[TOO_MANY_FUNCTIONS, TOO_MANY_IMPORTS]
class `CampaignDetailFragment$$StateSaver`<T : CampaignDetailFragment> : Injector.Object<T>() {

    companion object {
        /**
         * This map stays empty and is only handed to the helper, so every field goes through the
         * helper's built-in put and get methods.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
            "com.meltetec.android.mcm.ui.home.detail.campaign.CampaignDetailFragment\$\$StateSaver",
            BUNDLERS
        )
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "CampaignTitle", target.campaignTitle)

        HELPER.putString(state, "CampaignUrl", target.campaignUrl)

        HELPER.putBoolean(state, "HasPerformedBlockRefresh", target.hasPerformedBlockRefresh)

        HELPER.putBoolean(state, "HasRefreshedForSurveyEmail", target.hasRefreshedForSurveyEmail)

        HELPER.putParcelable(state, "PreloadWebViewState", target.preloadWebViewState)

        HELPER.putBoolean(state, "ShouldReplaceImage", target.shouldReplaceImage)

        HELPER.putBoolean(state, "ShowNuni", target.showNuni)
    }

    /**
     * Every field except preloadWebViewState is assigned straight from the bundle, so those fields
     * take whatever the helper returns, including when a key is absent.
     */
    override fun restore(target: T, state: Bundle?) {
        target.campaignTitle = HELPER.getString(state, "CampaignTitle")

        target.campaignUrl = HELPER.getString(state, "CampaignUrl")

        target.hasPerformedBlockRefresh = HELPER.getBoolean(state, "HasPerformedBlockRefresh")

        target.hasRefreshedForSurveyEmail = HELPER.getBoolean(state, "HasRefreshedForSurveyEmail")

        // The parcelable comes back untyped; a null keeps the current state, but another type
        // stored under this key throws ClassCastException.
        target.preloadWebViewState =
            HELPER.getParcelable(state, "PreloadWebViewState") as PreloadWebViewState? ?: target.preloadWebViewState

        target.shouldReplaceImage = HELPER.getBoolean(state, "ShouldReplaceImage")

        target.showNuni = HELPER.getBoolean(state, "ShowNuni")
    }
}
// codebeat:enable[TOO_MANY_FUNCTIONS, TOO_MANY_IMPORTS]
