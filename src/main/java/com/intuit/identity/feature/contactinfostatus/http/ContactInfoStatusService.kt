/*
 * Declares the suspend transport contract for contact-info status: one call checks it, the other
 * records an action with the user's contact fields and update flags; both take optional baggage
 * and return a ContactInfoStatusResult.
 */
package com.intuit.identity.feature.contactinfostatus.http

import com.intuit.identity.feature.contactinfostatus.ContactInfoStatusResult
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.spc.authorization.handshake.internal.http.data.RecordContactInfoStatusAction

/**
 * The [ContactInfoStatusService] is how the feature interacts with the transport mechanism.
 */
interface ContactInfoStatusService {
    suspend fun checkContactInfoStatus(intuitBaggage: IntuitBaggage?) : ContactInfoStatusResult
    /**
     * Each update flag is a plain Boolean, separate from the nullable field values, so callers
     * must pass every flag even when the matching value is null.
     */
    suspend fun recordContactInfoStatus(
        action: RecordContactInfoStatusAction?,
        email: String?,
        username: String?,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        emailUpdateRequired: Boolean,
        usernameUpdateRequired: Boolean,
        fullNameUpdateRequired: Boolean,
        phoneUpdateRequired: Boolean,
        phoneValidationRequired: Boolean,
        intuitBaggage: IntuitBaggage?
    ) : ContactInfoStatusResult
}
