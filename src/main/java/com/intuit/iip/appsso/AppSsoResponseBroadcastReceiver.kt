/*
 * Gathers single sign-on users from other enrolled apps and asks one of them for an auth code,
 * using explicit broadcasts and receiving the replies through this same receiver. Every request
 * carries this instance's uuid, and onReceive discards any reply whose uuid differs before routing
 * it by action to the fetch-users or auth-code handler. Those handlers complete two one-shot
 * deferreds that getSsoUsers and getAuthCode suspend on, each with a timeout. The reply counter
 * and found-user list are shared by the sending loop and the reply handler, and since a deferred
 * completes only once, an instance yields a single user list and a single auth code.
 */
package com.intuit.iip.appsso

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IntuitAppReference
import com.intuit.identity.Logger
import com.intuit.identity.compat.queryBroadcastReceiversCompat
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

/**
 * The uuid defaults to a fresh random value, so replies meant for another receiver instance are
 * rejected by onReceive.
 */
class AppSsoResponseBroadcastReceiver(val authorizationClient: AuthorizationClient, private val uuid: String = UUID.randomUUID().toString()) :
    BroadcastReceiver() {
    /**
     * Counts apps that have answered or were skipped for lacking a receiver; both paths compare it
     * against the number of enrolled apps minus this one.
     */
    private var ssoUserCount = 0
    private val deferredSsoUsers = CompletableDeferred<List<AppSsoUser>>()
    /**
     * Holds a nullable value so a failed auth-code reply still completes it with null rather than
     * leaving getAuthCode waiting for the timeout.
     */
    private val deferredAuthCode = CompletableDeferred<String?>()

    private val foundSsoUsers = ArrayList<AppSsoUser>()

    /**
     * Record all users as they are acquired. Once intuit apps have been exhausted, send all found users.
     */
    fun handleFetchUsersResponse(intent: Intent) {
        // The cast yields null if the extra is missing or of another type, which falls through to
        // the error branches below.
        val ssoUser: AppSsoUser? = intent.getParcelableExtra<Parcelable>("com.intuit.iip.appsso.SSO_USER_DATA") as? AppSsoUser
        val errorMessage: String? = intent.getStringExtra("com.intuit.iip.appss.SSO_USER_FAILURE")
        if (ssoUser != null) {
            foundSsoUsers.add(ssoUser)
        } else if (errorMessage != null) {
            Logger.getInstance().logError(errorMessage)
        } else {
            Logger.getInstance().logError("Something went wrong.")
        }
        // The target is the enrolled count minus one because this app never messages itself. For
        // example, with 4 enrolled apps, 3 requests go out and the third answer completes the
        // list. Later calls to complete are ignored.
        if (++ssoUserCount == IntuitAppReference.appAppSsoEnrolledApps.size - 1) {
            deferredSsoUsers.complete(foundSsoUsers)
        }
    }

    /**
     * When we receive an auth code, if there is an error, log it. Completes with the auth code, which may be null.
     */
    fun handleAuthCodeResponse(intent: Intent) {
        val authCode = intent.getStringExtra("com.intuit.iip.appsso.SSO_AUTH_CODE")
        val err = intent.getStringExtra("com.intuit.iip.appsso.AUTH_CODE_ERR")
        if (err != null) {
            Logger.getInstance().logDebug(err)
        }
        // A second auth-code reply has no effect, because the deferred keeps its first value.
        deferredAuthCode.complete(authCode)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val receivedUuid = intent?.getStringExtra("com.intuit.iip.appsso.UUID")
        // A null intent gives a null receivedUuid, which never equals this.uuid, so the non-null
        // assertion below is reached only for a real intent.
        if (this.uuid != receivedUuid) {
            Logger.getInstance().logError("Sent and received UUIDs do not match.")
            return
        }

        // Actions other than the four response actions are ignored without logging.
        when (intent!!.action) {
            "com.intuit.iip.appsso.AUTH_CODE_SUCCESS_RESPONSE_ACTION", "com.intuit.iip.appsso.AUTH_CODE_FAILURE_RESPONSE_ACTION" -> handleAuthCodeResponse(
                intent
            )

            "com.intuit.iip.appsso.FETCH_USERS_SUCCESS_ACTION", "com.intuit.iip.appsso.FETCH_USERS_FAILURE_ACTION" -> handleFetchUsersResponse(
                intent
            )
        }
    }

    /**
     * This waits for all found apps to respond with SSO Users and returns a list of the users who have
     * successfully logged in. On timeout, the users found so far are returned.
     */
    suspend fun getSsoUsers(context: Context, timeout: Long): List<AppSsoUser> {

        // For each intuit app
        IntuitAppReference.appAppSsoEnrolledApps.forEach {
            // don't send to self
            if (context.packageName != it.packageName) {
                // create fetch users intent
                val fetchUsersRequest = Intent().apply {
                    // The explicit component targets the other app's AppSsoBroadcastReceiver
                    // directly.
                    setComponent(
                        ComponentName(
                            it.packageName,
                            AppSsoBroadcastReceiver::class.java.name
                        )
                    )
                    action = "com.intuit.iip.appsso.FETCH_USERS_ACTION"
                    // Names this app as the sender so the other app can address its reply here.
                    putExtra("com.intuit.iip.appsso.EXTRA_DEST_PACKAGE_NAME", context.packageName)
                    putExtra("com.intuit.iip.appsso.UUID", uuid)

                    // An app without a matching receiver counts as answered
                    if (!isBroadcastReceiverAvailable(context, this)) {
                        // Skipped apps advance the same counter as answered ones, so missing
                        // receivers cannot keep the wait going until the timeout.
                        if (++ssoUserCount == IntuitAppReference.appAppSsoEnrolledApps.size - 1) {
                            deferredSsoUsers.complete(foundSsoUsers)
                        }
                        // Leaves only the current forEach iteration, so no broadcast is sent to
                        // this app.
                        return@forEach
                    }
                }
                context.sendBroadcast(fetchUsersRequest)
            }
        }

        return try {
            withTimeout(timeout) {
                deferredSsoUsers.await()
            }
        } catch (e: TimeoutCancellationException) {
            Logger.logDebug("Timed out waiting for apps to return sso users.")
            // On timeout, this returns the same list instance that the reply handler appends to,
            // holding whatever has arrived so far.
            foundSsoUsers
        }
    }

    /**
     * Sends out a broadcast to the app which owns user "ssoUser" and waits for it to return an auth code.
     * Returns null if the source app is unknown or no auth code arrives within a minute.
     */
    suspend fun getAuthCode(context: Context, clientId: String, ssoUser: AppSsoUser): String? {

        // A package name that fromPackageName cannot resolve throws, is logged, and ends the call
        // with null.
        val sourceApp: IntuitAppReference = try {
            IntuitAppReference.fromPackageName(ssoUser.sourcePackageName)
        } catch (e: Exception) {
            Logger.getInstance().log(e)
            return null
        }

        val authCodeIntent = Intent().apply {
            setComponent(
                ComponentName(
                    sourceApp.packageName,
                    AppSsoBroadcastReceiver::class.java.name
                )
            )

            // Setting both the component and the package confines delivery to the source app.
            setPackage(ssoUser.sourcePackageName)
            action = "com.intuit.iip.appsso.AUTH_CODE_ACTION"
            putExtra("com.intuit.iip.appsso.EXTRA_DEST_CLIENT_ID", clientId)
            putExtra("com.intuit.iip.appsso.EXTRA_DEST_PACKAGE_NAME", context.packageName)
            putExtra("com.intuit.iip.appsso.EXTRA_TARGETED_USERNAME", ssoUser.username)
            putExtra("com.intuit.iip.appsso.UUID", uuid)
        }
        context.sendBroadcast(authCodeIntent)
        try {
            // The 60000 ms wait matches the one-minute limit given in the doc comment.
            return withTimeout(60000) {
                deferredAuthCode.await()
            }
        } catch (e: TimeoutCancellationException) {
            // Before returning null, the timeout is reported as a metrics event naming the source
            // and destination apps.
            MetricsEventBroadcaster.broadcastEvent(
                MetricsEventName.APP_TO_APP_SSO_AUTH_CODE_TIMEOUT.value,
                mapOf(
                    MetricsAttributeName.APP_SSO_SOURCE_APP to sourceApp.displayName,
                    MetricsAttributeName.APP_SSO_DESTINATION_APP to IntuitAppReference.fromPackageName(
                        context.packageName
                    ).displayName
                ),
                authorizationClient.offeringId,
                true
            )
            Logger.getInstance().logDebug("Auth code fetch timed out.")
            return null
        }
    }

    companion object {

        /**
         * Used before sending so that apps with no matching receiver are counted as answered
         * instead of being waited on.
         */
        fun isBroadcastReceiverAvailable(context: Context, intent: Intent): Boolean {
            val packageManager = context.packageManager
            val receivers = packageManager.queryBroadcastReceiversCompat(intent)
            // An empty result means no installed receiver resolves the intent.
            return receivers.isNotEmpty()
        }

        /**
         * Lists exactly the four response actions that onReceive dispatches on.
         */
        val intentFilter = IntentFilter().apply {
            addAction("com.intuit.iip.appsso.FETCH_USERS_SUCCESS_ACTION")
            addAction("com.intuit.iip.appsso.FETCH_USERS_FAILURE_ACTION")
            addAction("com.intuit.iip.appsso.AUTH_CODE_FAILURE_RESPONSE_ACTION")
            addAction("com.intuit.iip.appsso.AUTH_CODE_SUCCESS_RESPONSE_ACTION")
        }
    }
}
