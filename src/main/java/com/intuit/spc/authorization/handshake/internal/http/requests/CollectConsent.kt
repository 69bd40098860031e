package com.intuit.spc.authorization.handshake.internal.http.requests

import com.intuit.identity.Logger
import com.intuit.spc.authorization.handshake.internal.http.HttpClient
import com.intuit.spc.authorization.handshake.internal.http.data.ius.UserConsent
import com.intuit.spc.authorization.handshake.internal.http.services.ConsentService

import kotlinx.coroutines.Job

/**
 * Collect user consent.
 *
 * @see ConsentType
 *
 * @param consentType the type of consent to collect.
 * @param region the region where the consent is given.
 * @param isConsented Boolean to represent if the user has consented. `true` for
 * granted, `false` for revoked.
 *
 * @return a [Job] for the asynchronous operation
 */
internal fun HttpClient.collectConsentAsync(
    consentType: ConsentType,
    region: String,
    isConsented: Boolean,
) = HttpClient.launchNetworking {
    try {
        // Passing false leaves out the post auth challenges header on this path. No exception
        // reaches the caller, and the returned Job does not signal a failed consent.
        collectConsent(consentType, region, isConsented, false)
    } catch (exception: Exception) {
        // Failures are only logged.
        Logger.getInstance().log(exception)
    }
}

/**
 * Sends a single user consent to the consent service, optionally adding the
 * post auth challenges header value.
 */
internal suspend fun HttpClient.collectConsent(
    consentType: ConsentType,
    region: String,
    isConsented: Boolean,
    sendPostAuthChallengesHeader: Boolean,
) {
    // Only INTUIT_BRANDING carries a server edition, fixed at "1.0". Every other consent type
    // sends null.
    val consentUpdate = UserConsent(
        consentType = consentType.raw,
        region = region,
        isConsented = isConsented,
        serverEditionForConsentType = if (consentType == ConsentType.INTUIT_BRANDING) "1.0" else null
    )

    // The request takes a list, but each call sends exactly one consent. Null is passed in place
    // of the header value when the header is not wanted.
    consentService.collectConsent(
        ConsentService.CollectConsentRequest(listOf(consentUpdate)),
        if (sendPostAuthChallengesHeader) "post_auth_challenges" else null
    ).await()
}
