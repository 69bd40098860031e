/*
 * Records the user's consent choice. agree disables interaction, then sends a collectConsent
 * request with isConsented set to true and the country of the default locale, and fires consented
 * once the request returns. decline disables interaction and fires declined without making any
 * network call.
 */
package com.intuit.spc.authorization.ui.challenge.consent

import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import com.intuit.spc.authorization.handshake.internal.http.requests.collectConsent
import com.intuit.spc.authorization.handshake.internal.http.requests.ConsentType
import com.intuit.spc.authorization.ui.challenge.BaseChallengeViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ViewModel to get a user's consent
 */
class ConsentChallengeViewModel(
    private val httpClient: HttpClient,
    private val consentType: ConsentType,
    private val sendPostAuthChallengesHeader: Boolean,
    metricsContext: MetricsContext
) : BaseChallengeViewModel(metricsContext) {

    val consented = LiveEvent<Unit>()
    val declined = LiveEvent<Unit>()

    /**
     * Interaction is turned off before the request starts, so a second tap cannot start another
     * request while the call is running.
     */
    fun agree() {
        isInteractionEnabled.value = false
        callCollectConsentApi()
    }

    fun decline() {
        isInteractionEnabled.value = false
        declined.value = Unit
    }

    fun callCollectConsentApi() {
        apiCall(metricsSuccessEventName = MetricsEventName.COLLECT_CONSENT_SUCCESS, metricsFailureEventName = MetricsEventName.COLLECT_CONSENT_FAILURE) {
            // Locale.getDefault().country can be empty when the locale has no country, as with
            // "en" alone.
            httpClient.collectConsent(
                consentType = consentType,
                region = Locale.getDefault().country,
                isConsented = true,
                sendPostAuthChallengesHeader = sendPostAuthChallengesHeader
            )
            // This step runs only if collectConsent returns without throwing. It switches to the
            // main dispatcher so that consented observers run on the main thread.
            withContext(Dispatchers.Main) { consented.setValue(Unit) }
        }
    }
}
