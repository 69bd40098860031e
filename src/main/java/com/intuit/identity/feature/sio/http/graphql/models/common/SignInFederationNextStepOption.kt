/*
 * Next-step choices for federated sign-in, where each constant serializes under its SerialName
 * string rather than its Kotlin name.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SignInFederationNextStepOption {
    @SerialName("VERIFY_KNOWLEDGE")
    VerifyKnowledge,

    @SerialName("VERIFY_POSSESSION")
    VerifyPossession,

    @SerialName("COLLECT_POSSESSION")
    CollectPossession

}
