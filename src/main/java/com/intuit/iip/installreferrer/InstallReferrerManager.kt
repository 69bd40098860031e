package com.intuit.iip.installreferrer

import android.content.Context
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.gson.Gson
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import java.util.Date
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A utility class for working with Play Install Referrer.
 */
object InstallReferrerManager {

    @JvmField
    internal val logger = TaggedIdentityLogger("Identity/InstallReferrer")

    /**
     * Obtain the ReferrerDetails object from the Play Install Referrer service.
     *
     * @param context
     * @param installReferrerClientForTest Set this parameter for testing.
     * @return null if something went wrong or not supported.
     */
    suspend fun obtainReferrerDetails(
        context: Context,
        installReferrerClientForTest: InstallReferrerClient? = null
    ): ReferrerDetails? {
        // Declared outside the try so the finally block can end the connection even when building,
        // connecting or waiting fails or is cancelled.
        var referrerClient: InstallReferrerClient? = null
        return try {
            val client = installReferrerClientForTest ?: InstallReferrerClient.newBuilder(context).build()
            referrerClient = client
            suspendCancellableCoroutine { continuation ->
                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // A client that is not ready yields null whatever the response code says.
                        if (!client.isReady) {
                            continuation.resume(null)
                            return
                        }

                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                // Skips the read once the continuation is no longer active, for
                                // example after cancellation.
                                if (continuation.isActive) {
                                    val result = try {
                                        // Catch failures here to prevent crashing the application
                                        client.installReferrer
                                    } catch (ex: RemoteException) {
                                        null
                                    }
                                    continuation.resume(result)
                                }
                            }

                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                }
                            }

                            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                if (continuation.isActive) {
                                    continuation.resume(null)
                                }
                            }
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        // Not finishing the continuation on purpose
                    }
                })
            }
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            logger.e("Failed to obtain referrer details", ex)
            null
        } finally {
            // Runs after every outcome, so the service connection is never left open.
            referrerClient?.endConnection()
        }
    }

    /**
     * Check if we should start reading Play Install Referrer and process the referrer data
     */
    fun shouldCheckPlayInstallReferrer(referrerClickDateTime: Date?): Boolean {
        if (referrerClickDateTime == null) {
            return true
        }
        // A click time in the future gives a negative difference and returns false.
        val millisDiff = Date().time - referrerClickDateTime.time
        // A day is 86,400,000 ms. Integer division truncates, so 90 days and 23 hours gives 90 and
        // returns false.
        val daysDiff = millisDiff / (24 * 60 * 60 * 1000)
        // Check again only when the last referrer click is more than 90 days old
        return daysDiff > 90
    }

    /**
     * Parse the result from Play Install Referrer service. Return results in a structured format.
     */
    fun parsePlayInstallReferrer(installReferrer: String): InstallReferrerPayload? {
        return try {
            logger.d("Parsed install referrer = $installReferrer")
            // This is only a cheap substring filter. The parsed identity_command must still match
            // exactly.
            if (installReferrer.contains("sign-in-from-web")) {
                val signInFromWeb = Gson().fromJson(
                    installReferrer,
                    SignInFromWebInstallReferrerPayload::class.java
                )
                // Gson can leave identityCommand null despite its non-null type. The safe call
                // turns that into a mismatch and a null result.
                return if (signInFromWeb?.identityCommand.equals("sign-in-from-web")) {
                    signInFromWeb
                } else {
                    null
                }
            } else {
                // Add parsing of any other identity command here
                null
            }
        } catch (ex: Exception) {
            // Malformed JSON lands here and yields null.
            logger.e("Failed to parse install referrer", ex)
            null
        }
    }

    /**
     * Utility func - check if the Google Play Services are available on the device
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        logger.d("isGooglePlayServicesAvailable; status = $status")
        // Any other status, such as an update being required, counts as unavailable.
        return status == ConnectionResult.SUCCESS
    }
}
