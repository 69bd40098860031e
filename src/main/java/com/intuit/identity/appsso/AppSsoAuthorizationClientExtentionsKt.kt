/*
 * Decides whether app-to-app sign-on can be tried by asking other apps through a briefly
 * registered broadcast receiver, then caching the most recently accessed signed-in user on the
 * client.
 */
package com.intuit.identity.appsso

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.util.registerReceiverCompat
import com.intuit.iip.appsso.AppSsoResponseBroadcastReceiver

suspend fun AuthorizationClient.canAttemptAppToAppSso(timeout: Long = 2000L): Boolean {
    if (this.username != null) {
        return false
    }

    if (this.appSsoUser != null) {
        return true
    }

    val broadcastReceiver = AppSsoResponseBroadcastReceiver(this)
    this.contextInternal.registerReceiverCompat(
        broadcastReceiver,
        AppSsoResponseBroadcastReceiver.intentFilter
    )

    try {
        this.appSsoUser = broadcastReceiver
            .getSsoUsers(this.contextInternal, timeout)
            .filter {
                // Users without an access time are dropped here, so the non-null assertion below
                // cannot fail.
                it.isSignedIn && it.lastAccessDateTime != null
            }
            .maxByOrNull {
                it.lastAccessDateTime!!
            }
    } finally {
        // Unregisters the receiver even when the query throws.
        this.contextInternal.unregisterReceiver(broadcastReceiver)
    }

    return this.appSsoUser != null
}
