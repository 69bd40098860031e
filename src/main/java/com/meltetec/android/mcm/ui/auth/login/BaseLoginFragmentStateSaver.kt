/*
 * Copies BaseLoginFragment's four @State fields into a Bundle and back, using fixed string keys.
 * The key used in save must match the one used in restore, or the value comes back as a default.
 * Booleans are stored directly, and the response and user are stored as Serializable values.
 */
package com.meltetec.android.mcm.ui.auth.login

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `BaseLoginFragment$$StateSaver`<T : BaseLoginFragment> : Injector.Object<T>() {
    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "isUsingSmartLockSignIn", target.isUsingSmartLockSignIn)
        HELPER.putSerializable(state, "LoginResponse", target.loginResponse)
        HELPER.putBoolean(state, "smartlockDialogShowing", target.smartlockDialogShowing)
        HELPER.putSerializable(state, "User", target.user)
    }

    override fun restore(target: T, state: Bundle) {
        target.isUsingSmartLockSignIn = HELPER.getBoolean(state, "isUsingSmartLockSignIn")
        target.loginResponse = HELPER.getSerializable(state, "LoginResponse")
        target.smartlockDialogShowing = HELPER.getBoolean(state, "smartlockDialogShowing")
        target.user = HELPER.getSerializable(state, "User")
    }

    companion object {
        /**
         * No custom bundlers are registered, so only the helper's built-in put and get methods are
         * used.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
                "com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment\$\$StateSaver",
                BUNDLERS)
    }
}
