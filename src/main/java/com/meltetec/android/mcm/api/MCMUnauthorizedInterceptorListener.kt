package com.meltetec.android.mcm.api

import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.account.AccountPrefsHelper
import javax.inject.Inject

class MCMUnauthorizedInterceptorListener @Inject constructor(
        private val accountPrefsHelper: AccountPrefsHelper,
        private val app: MCMApp
) : UnauthorizedInterceptorListener {
    /**
     * When a 401 occurs, we need to:
     *     * Remove the current account from user prefs
     *     * Go to the login screen
     */
    override fun onUnauthorized() {
        // The stored account is cleared before the login screen starts, so nothing there can pick
        // up the rejected account.
        accountPrefsHelper.clear(app)
        val loginIntent = app.navigator.intentForLoginFromUnauthorized(app)
        app.startActivity(loginIntent)
    }
}
