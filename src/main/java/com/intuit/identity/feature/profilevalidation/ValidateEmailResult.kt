/*
 * Holds an email check's status plus an optional suggested address, which serializes under the key
 * "suggested".
 */
package com.intuit.identity.feature.profilevalidation

import com.intuit.spc.authorization.handshake.internal.http.responses.validate.EmailStatusType

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ValidateEmailResult (
    val statusType: EmailStatusType,
    @SerialName("suggested")
    val suggestedEmail: String?
)
