/*
 * Saves platformMap as a Serializable under the key PlatformMap and reads it back on restore,
 * using StateSaver's InjectionHelper.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import com.meltetec.android.mcm.ui.socialposts.SocialPostCreationProfileUiItem
import java.util.HashMap

@Suppress("UNCHECKED_CAST")
class `SocialPostCreationPlatformFragment$$StateSaver`<T : SocialPostCreationPlatformFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putSerializable(state, "PlatformMap", target.platformMap)
    }

    override fun restore(target: T, state: Bundle) {
        // The cast relies on save having stored a HashMap of String to
        // SocialPostCreationProfileUiItem under this same key.
        target.platformMap = HELPER.getSerializable(state, "PlatformMap") as HashMap<String, SocialPostCreationProfileUiItem>
    }

    companion object {
        /**
         * Registers no custom bundlers, so the map uses plain serialization.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.detail.socialpost.creation.platform.SocialPostCreationPlatformFragment\$\$StateSaver", BUNDLERS)
    }
}
