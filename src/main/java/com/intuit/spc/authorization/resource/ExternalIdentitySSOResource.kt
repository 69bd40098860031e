/*
 * Opens an external identity provider's sign-in page in a Custom Tab for the hosting activity.
 * warmUpChromeTab binds to the Custom Tabs service of a browser package chosen by
 * getCustomTabsHandlingBrowserPackage. Once connected, it stores the client, warms it up and, if
 * no client activation is pending, hints the sign-in URL through a lazily created session.
 * signInWithExternalProvider launches that URL, but first goes through
 * activateClientForSignInWithExternalProviderAsync when activation is required, and that method
 * calls back into signInWithExternalProvider on success. unbindCustomTabsService releases the
 * binding and clears the client.
 */
package com.intuit.spc.authorization.resource

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity

import com.intuit.identity.Logger
import com.intuit.iip.common.util.CommonUtil
import com.intuit.spc.authorization.handshake.internal.http.requests.activateClientAsync
import com.intuit.spc.authorization.ui.AuthorizationClientActivityInteraction

class ExternalIdentitySSOResource(
    private val externalIdentitySSOClient: IExternalIdentitySSOClient,
    private val authorizationClientActivityInteraction: AuthorizationClientActivityInteraction,
    private val activity: FragmentActivity,
) {
    /**
     * Callback supplied by the owner: it provides the sign-in URL and the Custom Tabs callback,
     * and it is told when the sign-in page cannot be launched.
     */
    interface IExternalIdentitySSOClient {
        fun getExternalIdentitySignInUrl(): String
        fun getCustomTabsCallback(): CustomTabsCallback
        fun onExternalIdentitySSOInitializationFailure(exception: Exception)
    }

    var chromeTabClient: CustomTabsClient? = null
    private var chromeTabsConnection: CustomTabsServiceConnection? = null
    /**
     * Created on first read and then kept: if it is first read while chromeTabClient is still
     * null, it stays null for this instance's lifetime, even after a client connects or is
     * cleared.
     */
    val customTabsSession: CustomTabsSession? by lazy {
        chromeTabClient?.newSession(externalIdentitySSOClient.getCustomTabsCallback())
    }

    fun warmUpChromeTab() {
        // Binding happens only when no client is stored; unbindCustomTabsService resets the client
        // so a later call binds again.
        if (chromeTabClient == null) {
            val chromeTabsConnection = object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                    chromeTabClient = client
                    chromeTabClient?.run {
                        val warmup = chromeTabClient?.warmup(0)
                        Logger.getInstance().logDebug("warmup is ${if (warmup == true) "successful" else "unsuccessful"}")
                    }
                    val authorizationClient = authorizationClientActivityInteraction.authorizationClient

                    // Do not pre-fetch the SSO URL if the client activation is required
                    if (customTabsSession != null && !authorizationClient.isActivationRequiredInternal) {
                        // The null check above first creates the lazy session, now that
                        // chromeTabClient is set; mayLaunchUrl only hints the URL so the browser
                        // can prepare it.
                        customTabsSession!!.mayLaunchUrl(
                            externalIdentitySSOClient.getExternalIdentitySignInUrl().toUri(),
                            null,
                            null
                        )
                    }
                }

                override fun onServiceDisconnected(name: ComponentName) = Unit
            }
            // Stored before binding so that unbindCustomTabsService can release it, and cleared
            // again below if the bind fails, so unbind is never called for a connection that was
            // not bound.
            this.chromeTabsConnection = chromeTabsConnection

            // Yields false when no suitable browser package is found.
            val bindCustomTabsService = getCustomTabsHandlingBrowserPackage(activity)?.let { packageName ->
                CustomTabsClient.bindCustomTabsService(activity, packageName, chromeTabsConnection)
            } ?: false

            Logger.getInstance().logDebug("bindCustomTabsService is ${if (bindCustomTabsService) "successful" else "unsuccessful"}")

            if (!bindCustomTabsService) {
                this.chromeTabsConnection = null
            }
        }
    }

    fun unbindCustomTabsService() {
        chromeTabsConnection?.let { chromeTabsServiceConnection ->
            activity.unbindService(chromeTabsServiceConnection)
        }

        chromeTabClient = null
        chromeTabsConnection = null
    }

    fun signInWithExternalProvider() {
        val authorizationClient = authorizationClientActivityInteraction.authorizationClient
        CommonUtil.validateAuthorizationClientType(authorizationClient, javaClass.simpleName)

        // If client activation is required and user attempts to tap on the Sign in using external identity, activate first
        if (authorizationClient.isActivationRequiredInternal) {
            activateClientForSignInWithExternalProviderAsync()
            return
        }

        authorizationClientActivityInteraction.dismissKeyboard()
        try {
            // A null session is accepted by the builder; the tab then opens without the warmed-up
            // session.
            val customTabsIntent = CustomTabsIntent.Builder(customTabsSession).build()
            // setFlags replaces any flags already on the intent before the two addFlags calls add
            // theirs.
            customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            customTabsIntent.launchUrl(activity, externalIdentitySSOClient.getExternalIdentitySignInUrl().toUri())
        } catch (e: ActivityNotFoundException) {
            // Thrown when no activity can handle the intent; the owner is notified instead of the
            // exception propagating.
            Logger.getInstance().logError(e.localizedMessage)
            externalIdentitySSOClient.onExternalIdentitySSOInitializationFailure(e)
        }
    }

    fun getCustomTabsHandlingBrowserPackage(context: Context): String? {
        var packageToUse = CustomTabsClient.getPackageName(activity, null)

        // Check for a default browser
        if (packageToUse != null) {
            return packageToUse
        }

        // Check if custom tabs are supported by a browser
        val intentToResolveBrowser = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val packageManager = context.packageManager

        // The ResolveInfoFlags overloads exist from TIRAMISU onward; older versions use the
        // deprecated int-flag overloads, and both calls pass no flags.
        val resolvedActivities: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(intentToResolveBrowser, PackageManager.ResolveInfoFlags.of(0L));
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(intentToResolveBrowser, 0);
        }

        // Walks the browsers that can handle a plain web URL and picks the first whose package
        // also exposes a Custom Tabs service; if none does, packageToUse is still null and null is
        // returned.
        for (info in resolvedActivities) {
            val intentForCustomTabsService = Intent();
            intentForCustomTabsService.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION;
            intentForCustomTabsService.setPackage(info.activityInfo.packageName);

            val customTabService: ResolveInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.resolveService(intentForCustomTabsService, PackageManager.ResolveInfoFlags.of(0L));
            } else {
                @Suppress("DEPRECATION")
                packageManager.resolveService(intentForCustomTabsService, 0);
            };

            if (customTabService != null) {
                packageToUse = info.activityInfo.packageName
                break
            }
        }

        return packageToUse;
    }

    /**
     * Activates the client and launches the sign in with external identity
     */
    fun activateClientForSignInWithExternalProviderAsync() {
        // only on activation success we will start the Sign in with external Identity process
        authorizationClientActivityInteraction.authorizationClient.httpClientInternal.activateClientAsync(
            onComplete = {
                signInWithExternalProvider()
            },
            onFailure = { exception ->
                Logger.getInstance().logError(exception.localizedMessage)
            }
        )
    }
}
