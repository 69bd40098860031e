/*
 * Supplies a kotlinx.serialization serializer for the authentication-protocol enum as a
 * zero-argument function object, built with the library's internal createSimpleEnumSerializer; the
 * file-level suppression of invisible-member checks is what lets this code call that internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intuit.identity.feature.sio.http.graphql.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

// Builds a new enum serializer for the authentication protocol on every call.
internal object InitializeVerifierWithCredentialAuthenticationProtocolCompanionSerializer :
    () -> KSerializer<InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol> {
    /**
     * The serial name passed is the enum's fully qualified name, and values() hands over the
     * constants in declaration order for the serializer's descriptor.
     */
    override fun invoke(): KSerializer<InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol> =
        createSimpleEnumSerializer(
            "com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol",
            InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol.values()
        )
}
