/*
 * Adapts the ThreatMetrix SDK to the RiskProfiler contract. Construction configures and
 * initializes the shared TMXProfiling instance. profile() starts one profiling session and
 * suspends until the SDK's end notifier reports back. getHttpHeaders then turns the resulting
 * ProfileResult into request headers. profile() reports failures inside the ProfileResult rather
 * than throwing, so a caller always gets a session ID to send.
 */
package com.intuit.spc.authorization.handshake.internal

import android.content.Context
import com.intuit.identity.telemetry.logging.IdentityLogger
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.handshake.internal.http.RiskProfiler
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.lexisnexisrisk.threatmetrix.TMXConfig
import com.lexisnexisrisk.threatmetrix.TMXEndNotifier
import com.lexisnexisrisk.threatmetrix.TMXProfiling
import com.lexisnexisrisk.threatmetrix.TMXProfilingHandle
import com.lexisnexisrisk.threatmetrix.TMXStatusCode
import com.lexisnexisrisk.threatmetrix.tmxprofilingconnections.TMXProfilingConnections
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TrustDefenderRiskProfiler(
    private val adapterId: String,
    threatMetrixOrganizationId: String,
    context: Context,
    offeringId: String,
    cacheProvider: RiskProfiler.CacheProvider,
    private val testingForceFailure: Boolean = false,
    enableRiskLocationCollection: Boolean = true,
    onFailure: (String) -> Unit,
    onTimedMeasurement: (RiskProfilerCallingContext, TimedMeasurement) -> Unit,
    private val logger: IdentityLogger = TaggedIdentityLogger("Identity/Risk/ThreatMetrix"),
) : RiskProfiler(offeringId, cacheProvider, onFailure, onTimedMeasurement, testingForceFailure) {
    /**
     * Any Throwable raised during setup is logged and swallowed, so constructing this profiler
     * does not fail even when the SDK cannot start.
     */
    init {
        try {
            logger.i("Beginning ThreatMetrix initialization")
            val tmxProfilingConnections =
                TMXProfilingConnections().setConnectionTimeout(25, TimeUnit.SECONDS)
            // The fingerprint server host is read from the intuit.risk.host system property, with
            // a built-in default when that property is unset.
            val tmxConfig =
                TMXConfig()
                    .setFPServer(System.getProperty("intuit.risk.host", "pf.intuit.com"))
                    .setContext(context)
                    .setOrgId(threatMetrixOrganizationId)
                    .setProfilingConnections(tmxProfilingConnections)
                    .setRegisterForLocationServices(enableRiskLocationCollection)
            TMXProfiling.getInstance().init(tmxConfig)
            logger.i("ThreatMetrix initialization completed")
        } catch (throwable: Throwable) {
            logger.e("ThreatMetrix initialization error", throwable)
        }
    }

    override suspend fun profile(): ProfileResult = suspendCoroutine { continuation ->
        val newSessionId = UUID.randomUUID().toString()
        // The random UUID is both the requested session ID and the fallback, used when the SDK
        // returns no session ID or the call throws.
        try {
            if (testingForceFailure) {
                throw Exception("Forced failure in client for testing")
            }
            // The continuation is resumed only inside the notifier's complete callback, so the
            // coroutine stays suspended until ThreatMetrix calls back.
            TMXProfiling.getInstance().profile(newSessionId, object : TMXEndNotifier {
                override fun complete(results: TMXProfilingHandle.Result) {
                    logger.i("ThreatMetrix profiling completed with status: ${results.status?.name}, ${results.status?.desc}")
                    continuation.resume(
                        ProfileResult(
                            sessionId = results.sessionID ?: newSessionId,
                            error = if (results.status != TMXStatusCode.TMX_OK) {
                                // Any status other than TMX_OK becomes an error whose message is
                                // the status name and description joined by a comma, so a bad
                                // status is reported in the result, not thrown.
                                Exception("${results.status?.name}, ${results.status?.desc}")
                            }
                            else {
                                null
                            },
                        )
                    )
                }
            })
        }
        catch (error: Exception) {
            // Synchronous failures, including the forced testing failure, resume the coroutine
            // with an error result carrying the locally generated session ID.
            logger.e("Error during ThreatMetrix profiling", error)
            continuation.resume(
                ProfileResult(
                    sessionId = newSessionId,
                    error = error
                )
            )
        }

    }

    /**
     * The header value is adapterId&sessionId. When an error is present, SERVICE_UNAVAILABLE is
     * appended and intuit_errorcontext carries the error message, or Unknown if it has none. For
     * example, adapter a1 and session s1 with a failure give a1&s1&SERVICE_UNAVAILABLE.
     */
    override fun getHttpHeaders(profileResult: ProfileResult) = mutableMapOf<String,String>().apply {
        this["intuit_risk_profiling_data"] = "$adapterId&${profileResult.sessionId}"
        profileResult.error?.let {
            this["intuit_risk_profiling_data"] = "${this["intuit_risk_profiling_data"]}&SERVICE_UNAVAILABLE"
            this["intuit_errorcontext"] = it.message ?: "Unknown"
        }
    }
}
