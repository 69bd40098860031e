/*
 * Saves and restores the fragment's inboxUnreadCount under the bundle key "InboxUnreadCount". The
 * fragment's StateSaver.saveInstanceState and restoreInstanceState calls reach save and restore
 * here.
 */
package com.meltetec.android.mcm.ui.home.master.audience

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// StateSaver looks this class up by name
class `AudienceOverviewFragment$$StateSaver`<T : AudienceOverviewFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "InboxUnreadCount", target.inboxUnreadCount)
    }

    override fun restore(target: T, state: Bundle) {
        target.inboxUnreadCount = HELPER.getInt(state, "InboxUnreadCount")
    }

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

        /**
         * The helper is keyed by this class's name and has no custom bundlers registered.
         */
        private val HELPER = InjectionHelper("com.meltetec.android.mcm.ui.home.master.audience.AudienceOverviewFragment\$\$StateSaver", BUNDLERS)
    }
}
