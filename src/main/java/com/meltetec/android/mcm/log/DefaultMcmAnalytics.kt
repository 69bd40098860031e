/*
 * Logs each dynamic event to two sinks: the eventing config's filterEvent and Firebase Analytics.
 * init must run first, because it turns the injected config flow into the StateFlow that
 * logDynamicEvent reads on every call. Before init, and on any exception, logDynamicEvent logs the
 * problem through Timber, passes it to throwExceptionOnDebug and returns false.
 */
package com.meltetec.android.mcm.log

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.intuit.android.dynamiceventing.AndroidEventing
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class DefaultMcmAnalytics @Inject constructor(
    private val appContext: Context,
    @Named("FALLBACK_CONFIG") private val fallbackAndroidEventing: AndroidEventing,
    private val eventingFlow: Flow<AndroidEventing>,
    private val firebaseAnalytics: FirebaseAnalytics
) : McmAnalytics {

    /**
     * Stays null until init runs, and logDynamicEvent uses this to detect a missing init call.
     */
    private var androidEventingFlow: StateFlow<AndroidEventing>? = null

    /**
     * Shares the eventing config in [scope], starting from the fallback configuration.
     */
    override fun init(scope: CoroutineScope) {
        // Eager sharing starts collecting in scope at once. The value stays the fallback config
        // until the upstream flow, run on the IO dispatcher, emits.
        androidEventingFlow = eventingFlow
            .flowOn(Dispatchers.IO)
            .stateIn(scope, SharingStarted.Eagerly, fallbackAndroidEventing)
    }

    override fun logDynamicEvent(event: McmEcsEvent): Boolean {
        return try {
            // Substitutions with null values are dropped before filterEvent, so it gets only
            // non-null pairs.
            androidEventingFlow?.let { flow ->
                flow.value.filterEvent(appContext, event.dynamicId, event.dynamicSubstitutions?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap())
                // The event name is cut to its first 40 characters; a 52-character id keeps
                // characters 0 to 39, and shorter ids pass unchanged.
                firebaseAnalytics.logEvent(
                    // [Analytics] Event name cannot be longer than 40 characters
                    event.dynamicId.substring(0, kotlin.math.min(40, event.dynamicId.length)),
                    event.dynamicSubstitutions.createBundleFromMap()
                )
                true
            } ?: run {

                val errorMessage = "AndroidEventing (ECS) is not initialized." +
                        " Call init() before logging events."

                IllegalStateException(errorMessage)
                    .also {
                        Timber.e(it, "Attempting to log ECS event but Analytics was not initialized")
                    }
                    .also {
                        throwExceptionOnDebug(it)
                    }

                false
            }
        } catch (e: Exception) {
            // Any failure from filterEvent or logEvent is logged with the event id and reported to
            // the caller as false.
            Timber.e(e, "Error while attempting to log event: ${event.dynamicId}")
            throwExceptionOnDebug(e)
            false
        }
    }
}
