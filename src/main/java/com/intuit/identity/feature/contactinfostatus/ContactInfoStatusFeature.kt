package com.intuit.identity.feature.contactinfostatus

import com.intuit.identity.feature.contactinfostatus.http.ContactInfoStatusService
import com.intuit.identity.feature.contactinfostatus.http.okhttp.OkHttpContactInfoStatusService
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.spc.authorization.handshake.internal.http.data.RecordContactInfoStatusAction

/**
 * The constructor is internal, so instances can only be created inside this module, which supplies
 * the shared OkHttpService.
 */
class ContactInfoStatusFeature internal constructor(private val httpService: OkHttpService) {

    /**
     * Built on first use and then reused, so constructing the feature does no service setup. Every
     * call goes through the same httpService.
     */
    private val contactInfoStatusService: ContactInfoStatusService by lazy { OkHttpContactInfoStatusService(httpService) }

    /**
     * Checks the [User] for any missing information.
     *
     * @param intuitBaggage A container for basic SDK configuration.
     * @return An [ContactInfoStatusResult] if the request was captured, [ContactInfoStatusResult.Failure] otherwise.
     */
    suspend fun checkContactInfoStatus(intuitBaggage: IntuitBaggage?): ContactInfoStatusResult {
        return contactInfoStatusService.checkContactInfoStatus(intuitBaggage)
    }

    /**
     * Record the IUS action for the [User].
     *
     * @param action The action to record.
     * @param email The email of the user.
     * @param username The username of the user.
     * @param firstName The first name of the user.
     * @param lastName The last name of the user.
     * @param phoneNumber The phone number of the user.
     * @param emailUpdateRequired Defines if an email update is required.
     * @param usernameUpdateRequired Defines if username update is required.
     * @param fullNameUpdateRequired Defines if full name update is required.
     * @param phoneUpdateRequired Defines if phone update is required.
     * @param phoneValidationRequired Defines is phone validation is required.
     * @param intuitBaggage A container for basic SDK configuration.
     * @return An [ContactInfoStatusResult] if the session was recorded, [ContactInfoStatusResult.Failure] otherwise.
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
    ): ContactInfoStatusResult {
        // Arguments are passed by position. Neighbouring parameters share a type (five Strings,
        // five Booleans), so reordering either signature silently swaps values without a compile
        // error.
        return contactInfoStatusService.recordContactInfoStatus(
            action,
            email,
            username,
            firstName,
            lastName,
            phoneNumber,
            emailUpdateRequired,
            usernameUpdateRequired,
            fullNameUpdateRequired,
            phoneUpdateRequired,
            phoneValidationRequired,
            intuitBaggage
        )
    }
}
