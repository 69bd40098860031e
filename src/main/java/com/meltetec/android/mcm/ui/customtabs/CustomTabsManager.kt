/*
 * The service connection and the session are shared state. bindCustomTabsService sets connection
 * only when binding succeeds, the session appears later once the browser connects, and
 * unbindCustomTabsService clears both. Until the session exists, mayLaunchUrl returns false and
 * launchUrl builds an intent without a session.
 */
package com.meltetec.android.mcm.ui.customtabs

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

/**
 * Opens web pages in a Custom Tab. While a screen has the browser's service bound, pages can be
 * warmed up with [mayLaunchUrl]; without a Custom Tabs browser the page opens in any browser.
 */
class CustomTabsManager {
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null

    fun bindCustomTabsService(context: Context?) {
        // A second bind while one is held is ignored.
        if (context == null || connection != null) return
        // With no Custom Tabs browser there is nothing to bind, so connection stays null and
        // launches use a plain intent.
        val packageName = CustomTabsClient.getPackageName(context, null) ?: return
        val newConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                // The browser is warmed up on connect; the session stays null until this runs.
                client.warmup(0)
                session = client.newSession(null)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                session = null
            }
        }
        if (CustomTabsClient.bindCustomTabsService(context, packageName, newConnection)) {
            connection = newConnection
        }
    }

    fun unbindCustomTabsService(context: Context?) {
        val bound = connection ?: return
        // With a null context the fields are still cleared, but the service stays bound.
        context?.unbindService(bound)
        connection = null
        session = null
    }

    fun mayLaunchUrl(url: String?): Boolean =
        url != null && session?.mayLaunchUrl(Uri.parse(url), null, null) == true

    fun launchUrl(context: Context?, url: String?) {
        // Null or blank URLs are ignored. Without a session, the tab opens without the warm-up
        // hints.
        if (context == null || url.isNullOrBlank()) return
        val builder = session?.let { CustomTabsIntent.Builder(it) } ?: CustomTabsIntent.Builder()
        builder.setShowTitle(true).build().launchUrl(context, Uri.parse(url))
    }
}
