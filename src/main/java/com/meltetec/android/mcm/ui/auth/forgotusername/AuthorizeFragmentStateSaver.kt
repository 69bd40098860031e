/*
 * Saves and restores this fragment's single @State field for StateSaver. The field is stored in
 * the bundle under the key "ResentSmsChallengeId".
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

// StateSaver finds this class by its name.
class `AuthorizeFragment$$StateSaver`<T : AuthorizeFragment> : Injector.Object<T>() {
    override fun save(fragment: T, bundle: Bundle) {
        // A null id is stored as it is, so a fragment that never resent gets null back on restore.
        HELPER.putString(bundle, "ResentSmsChallengeId", fragment.resentSmsChallengeId)
    }

    override fun restore(fragment: T, bundle: Bundle) {
        fragment.resentSmsChallengeId = HELPER.getString(bundle, "ResentSmsChallengeId")
    }

    companion object {

        /**
         * Left empty, since the single saved field is a plain String that needs no custom Bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        /**
         * The name passed here is this class's fully qualified name. The escaped dollar sign makes
         * the literal read $$StateSaver.
         */
        private val HELPER = InjectionHelper(
            "com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment$\$StateSaver",
            BUNDLERS
        )
    }
}
