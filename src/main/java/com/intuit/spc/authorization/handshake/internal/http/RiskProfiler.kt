/*
 * Produces risk-profiling HTTP headers, reusing a cached session ID when possible. Both public
 * header methods go through getCachedOrDoProfile, which holds a mutex while it either returns a
 * session ID younger than 12 hours from the CacheProvider or calls the subclass's profile() and
 * caches the new ID. Failures are broadcast as metrics and passed to onFailure, while successes
 * are broadcast and stored. Subclasses supply the profiling itself and the header layout, and
 * isLastProfileSuccessful records the outcome of the latest request.
 */
package com.intuit.spc.authorization.handshake.internal.http

import com.intuit.identity.telemetry.logging.IdentityLogger
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.util.TimedMeasurement
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsEventName
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Date
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Handles GSW risk profiling session generation and caching.
 */
abstract class RiskProfiler(
    private val offeringId: String,
    private val cacheProvider: CacheProvider,
    private val onFailure: (String) -> Unit,
    private val onTimedMeasurement: (RiskProfilerCallingContext, TimedMeasurement) -> Unit,
    private val testingForceFailure: Boolean,
    private val logger: IdentityLogger = TaggedIdentityLogger("Identity/Risk"),

) {

    /**
     * Serializes the cache check and the profiling, so a second concurrent caller waits and then
     * finds the ID the first one cached instead of starting its own profile.
     */
    private val mutex = Mutex()

    /**
     * A cached result has no error, so a cache hit counts as success.
     */
    var isLastProfileSuccessful: Boolean = false
        private set

    /**
     * The cache hits only when both fields are set; exceptions thrown while reading or writing
     * them are caught by this class.
     */
    interface CacheProvider {
        var sessionId: String?
        var sessionIdSavedDateTime: Date?
    }

    /**
     * Timing is only measured when a calling context is given, and the span runs from before the
     * cache lookup until the headers are built; the subclass decides the header names and values.
     */
    suspend fun profileForHttpHeaders(riskProfilerCallingContext: RiskProfilerCallingContext?): Map<String, String> {
        logger.d("Requesting risk profiling session ID")
        val timedMeasurement = if (riskProfilerCallingContext == null) null else {
            TimedMeasurement()
        }
        val profileResult = getCachedOrDoProfile(riskProfilerCallingContext)
        isLastProfileSuccessful = profileResult.error == null
        val headers = getHttpHeaders(profileResult)
        if (riskProfilerCallingContext != null && timedMeasurement != null) {
            onTimedMeasurement(riskProfilerCallingContext, timedMeasurement)
        }

        return headers
    }

    suspend fun profilingIdForHttpHeaders(riskProfilerCallingContext: RiskProfilerCallingContext?): Map<String, String> {
        logger.i("Requesting risk profiling session ID")
        val timedMeasurement = if (riskProfilerCallingContext == null) null else {
            TimedMeasurement()
        }
        val profileResult = getCachedOrDoProfile(riskProfilerCallingContext)
        isLastProfileSuccessful = profileResult.error == null
        // The single header is built from the session ID even when the result carries an error.
        val headers = mapOf(HTTP_HEADER_PROFILING_ID to profileResult.sessionId)
        if (riskProfilerCallingContext != null && timedMeasurement != null) {
            onTimedMeasurement(riskProfilerCallingContext, timedMeasurement)
        }

        return headers
    }

    internal suspend fun getCachedOrDoProfile(riskProfilerCallingContext: RiskProfilerCallingContext?): ProfileResult {
        return mutex.withLock {
            // In forced-failure testing mode the cache is skipped, so every call runs a fresh
            // profile.
            if (testingForceFailure) {
                profileAndCacheSessionId(riskProfilerCallingContext)
            } else {
                getCachedProfileResult() ?: profileAndCacheSessionId(riskProfilerCallingContext)
            }
        }
    }

    private fun getCachedProfileResult(): ProfileResult? {
        return try {
            val sessionId = cacheProvider.sessionId
            if (sessionId == null) {
                null
            } else {
                // A cached session ID is reused for up to 12 hours.
                val dateTime = cacheProvider.sessionIdSavedDateTime
                if (dateTime == null) {
                    null
                } else {
                    val other = Date()
                    // abs makes a saved time in the future count by its distance too. Example:
                    // saved 11 h 59 min ago gives 43,140,000 ms, which is below 43,200,000, so the
                    // ID is reused; exactly 12 h is not below the limit, so a new profile runs.
                    val difference = abs(other.time - dateTime.time)
                    if (difference < 12.toDuration(DurationUnit.HOURS).inWholeMilliseconds) {
                        logger.d("Using cached profile result")
                        ProfileResult(sessionId, null)
                    } else {
                        null
                    }
                }
            }
        } catch (e: Exception) {
            // Any read error is treated as a cache miss, so profiling proceeds instead of failing.
            logger.w("Error reading cached sessionId", e)
            null
        }
    }


    /**
     * Only a result without an error is written to the cache, so a failed session ID is never
     * reused. If storing a successful ID throws, a failure is reported, but the successful result
     * is still returned to the caller.
     */
    suspend fun profileAndCacheSessionId(riskProfilerCallingContext: RiskProfilerCallingContext?): ProfileResult {
        logger.d("Starting risk profiling from profileAndCacheSessionId")
        val profileResult = profile()
        // let returns the Unit from onFailure, which is not null, so the run block executes only
        // when there is no error.
        profileResult.error?.let {
            val failureCode: String = it.message ?: it.toString()

            logger.e("Profiling result error", it)


            MetricsEventBroadcaster.broadcastEvent(
                MetricsEventName.RISK_PROFILING_FAILURE.value,
                mapOf(
                    MetricsAttributeName.EVENT_CATEGORY to "api",
                    MetricsAttributeName.RSS_FAILURE_CODE to failureCode,
                    MetricsAttributeName.RISK_PROFILER_CALLING_CONTEXT to (riskProfilerCallingContext?.name
                        ?: "null")
                ),
                offeringId, true
            )

            onFailure(failureCode)
        } ?: run {
            try {
                // The session ID and the current time are stored together, since the cache read
                // needs both to count as a hit.
                cacheProvider.sessionId = profileResult.sessionId
                cacheProvider.sessionIdSavedDateTime = Date()


                MetricsEventBroadcaster.broadcastEvent(
                    MetricsEventName.RISK_PROFILING_SUCCESS.value,
                    mapOf(
                        MetricsAttributeName.EVENT_CATEGORY to "api",
                        MetricsAttributeName.RISK_PROFILER_CALLING_CONTEXT to (riskProfilerCallingContext?.name
                            ?: "null")
                    ),
                    offeringId, true
                )

            } catch (e: Exception) {
                // Something exceptional happened, report the failure code back.
                val failureCode: String = e.message ?: e.toString()

                logger.e("Error storing sessionId", e)


                MetricsEventBroadcaster.broadcastEvent(
                    MetricsEventName.RISK_PROFILING_FAILURE.value,
                    mapOf(
                        MetricsAttributeName.EVENT_CATEGORY to "api",
                        MetricsAttributeName.RSS_FAILURE_CODE to failureCode,
                        MetricsAttributeName.RISK_PROFILER_CALLING_CONTEXT to (riskProfilerCallingContext?.name
                            ?: "null")
                    ),
                    offeringId, true
                )


                onFailure(failureCode)

            }
        }
        return profileResult
    }

    abstract suspend fun profile(): ProfileResult
    abstract fun getHttpHeaders(profileResult: ProfileResult): Map<String, String>

    companion object {
        const val HTTP_HEADER_PROFILING_ID = "intuit_profilingid"
    }

    /**
     * sessionId cannot be null, so a failed profile still carries some ID alongside its error.
     */
    data class ProfileResult(
        val sessionId: String,
        val error: Throwable? = null
    )
}
