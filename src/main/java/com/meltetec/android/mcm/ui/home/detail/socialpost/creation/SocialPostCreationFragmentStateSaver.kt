/*
 * Saves and restores lastKnownPageIndex for SocialPostCreationFragment as an Int under a single
 * key, through the StateSaver calls in that fragment's onCreate and onSaveInstanceState.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `SocialPostCreationFragment$$StateSaver`<T : SocialPostCreationFragment?> : Injector.Object<T>() {
    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        /**
         * The helper's name is the fragment class name followed by $$StateSaver.
         */
        private val HELPER = InjectionHelper(SocialPostCreationFragment::class.java.name + "$\$StateSaver", BUNDLERS)
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "LastKnownPageIndex", target!!.lastKnownPageIndex)
    }

    override fun restore(target: T, state: Bundle?) {
        // Reads back the same key that save writes.
        target!!.lastKnownPageIndex = HELPER.getInt(state, "LastKnownPageIndex")
    }
}
