/*
 * Sends the two contact-info status calls to the identity backend through OkHttpService and wraps
 * each outcome in a ContactInfoStatusResult. Both methods post a serializable body, add user
 * authorization and the optional baggage header, then execute the request. Any Exception thrown
 * along that chain becomes a Failure rather than propagating to the caller. The check call returns
 * the parsed response body. The record call builds its body from the caller's flags and returns
 * Success with no payload.
 */
package com.intuit.identity.feature.contactinfostatus.http.okhttp

import com.intuit.identity.common.NoContent
import com.intuit.identity.feature.contactinfostatus.CheckContactInfoStatusResponse
import com.intuit.identity.feature.contactinfostatus.ContactInfoStatusResult
import com.intuit.identity.feature.contactinfostatus.http.ContactInfoStatusService
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.spc.authorization.handshake.internal.http.data.RecordContactInfoStatusAction
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Email
import com.intuit.spc.authorization.handshake.internal.http.data.ius.FullName
import com.intuit.spc.authorization.handshake.internal.http.data.ius.Phone
import com.intuit.spc.authorization.handshake.internal.http.data.ius.User
import kotlinx.serialization.Serializable

internal class OkHttpContactInfoStatusService(
    val httpService: OkHttpService
) : ContactInfoStatusService {

    override suspend fun checkContactInfoStatus(intuitBaggage: IntuitBaggage?): ContactInfoStatusResult {
        return try {
            // The body carries only the default flow value, so the endpoint receives the same
            // fixed payload on every call.
            val response = httpService.post("v1/digital-identity/check_contact_info_status",
                CheckContactInfoStatusRequest(), CheckContactInfoStatusRequest.serializer()
            ).authorization(AuthorizationCredentialType.User
            ).intuitBaggageHeader(intuitBaggage
            ).executeRequest(CheckContactInfoStatusResponse.serializer())

            ContactInfoStatusResult.Success(response.body)
        } catch (e: Exception) {
            ContactInfoStatusResult.Failure(e)
        }
    }

    override suspend fun recordContactInfoStatus(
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
        return try {
            // User details are built only when action is the CONTINUE constant (reference
            // equality). For any other action, including null, user is sent as null, but
            // userFields is still filled from the flags.
            val requestBody = RecordContactInfoStatusRequest(
                action = action?.value,
                user = if(action === RecordContactInfoStatusAction.CONTINUE) User(
                    username = when(usernameUpdateRequired) {
                        // The username is sent only when its flag is set. usernameUpdateRequired
                        // never adds an entry to userFields below.
                        true -> username
                        false -> null
                    },
                    fullName = when {
                        // A single FullName entry is sent whenever the flag is set, even if both
                        // names are null.
                        fullNameUpdateRequired -> listOf(
                            FullName(
                                firstName = firstName,
                                lastName = lastName
                            )
                        )
                        else -> null
                    },
                    email = when {
                        // Email is omitted when its flag is off or no address was given, so a set
                        // flag with a null email sends no Email object.
                        !emailUpdateRequired || email == null -> null
                        else -> Email(
                            address = email,
                            isPrimary = true
                        )
                    },
                    phone = when {
                        // Either phone flag is enough to include the number, as a primary RECOVERY
                        // phone, but only when phoneNumber is non-null.
                        !(phoneUpdateRequired || phoneValidationRequired) || phoneNumber == null -> null
                        else -> listOf(
                            Phone(
                                phoneNumber = phoneNumber,
                                type = "RECOVERY",
                                isPrimary = true
                            )
                        )
                    }
                ) else null,
                userFields = sequence {
                    // Entries always come in the order email, phone, fullName. For example,
                    // emailUpdateRequired=true, phoneValidationRequired=true and
                    // fullNameUpdateRequired=false give ["email", "phone"].
                    if (emailUpdateRequired) yield("email")
                    if (phoneUpdateRequired || phoneValidationRequired) yield("phone")
                    if (fullNameUpdateRequired) yield("fullName")
                }.toList()
            )

            // The response is decoded with the NoContent serializer, so no body data is kept.
            httpService.post("v1/digital-identity/record_contact_info_status",
                requestBody, RecordContactInfoStatusRequest.serializer()
            ).authorization(AuthorizationCredentialType.User
            ).intuitBaggageHeader(intuitBaggage
            ).executeRequest(NoContent.serializer())

            // There is no response body to hand back, so success carries null.
            ContactInfoStatusResult.Success(null)
        } catch (e: Exception) {
            ContactInfoStatusResult.Failure(e)
        }
    }

    /**
     * Both request types default flow to "user-sign-in", and callers here never override it.
     */
    @Serializable
    data class CheckContactInfoStatusRequest(val flow: String = "user-sign-in")

    @Serializable
    data class RecordContactInfoStatusRequest(
        val action: String?,
        val user: User?,
        val userFields: List<String>,
        val flow: String = "user-sign-in"
    )
}
