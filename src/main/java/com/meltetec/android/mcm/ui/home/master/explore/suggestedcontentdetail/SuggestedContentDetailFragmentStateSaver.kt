/*
 * Saves the fragment's four @State boolean flags into a Bundle and writes them back on restore,
 * using StateSaver's InjectionHelper. Keys are fixed strings that must match between save and
 * restore. Restore assigns through the property setters, so liked, saved and browsing-page changes
 * also update content's metadata and rebuild the options menu.
 */
package com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `SuggestedContentDetailFragment$$StateSaver`<T : SuggestedContentDetailFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "BrowsingDifferentPage", target.browsingDifferentPage)
        HELPER.putBoolean(state, "interactedWithContent", target.interactedWithContent)
        HELPER.putBoolean(state, "ContentLiked", target.isContentLiked)
        HELPER.putBoolean(state, "ContentSaved", target.isContentSaved)
    }

    override fun restore(target: T, state: Bundle) {
        target.browsingDifferentPage = HELPER.getBoolean(state, "BrowsingDifferentPage")
        target.interactedWithContent = HELPER.getBoolean(state, "interactedWithContent")
        target.isContentLiked = HELPER.getBoolean(state, "ContentLiked")
        target.isContentSaved = HELPER.getBoolean(state, "ContentSaved")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper is keyed by the fragment's fully qualified StateSaver class name; BUNDLERS
         * stays empty because only plain booleans are stored.
         */
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail.SuggestedContentDetailFragment\$\$StateSaver", BUNDLERS)
    }
}
