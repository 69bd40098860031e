/*
 * Custom Tabs callback that only logs each navigation event code at debug level and ignores the
 * extras bundle.
 */
package com.intuit.spc.authorization.ui.signin.identifierfirst

import android.os.Bundle

import androidx.browser.customtabs.CustomTabsCallback

import com.intuit.identity.Logger

internal class CustomTabsNavigationCallback : CustomTabsCallback() {
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        Logger.getInstance().logDebug("navigationEvent=$navigationEvent")
    }
}
