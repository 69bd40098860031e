/*
 * Implements a zero-argument function that returns a kotlinx.serialization KSerializer for the
 * SignUpRequest.CredentialType enum.
 */
package com.intuit.identity.feature.signup.http.graphql

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

// Builds the enum serializer for CredentialType with its entry names and no annotations.
@OptIn(InternalSerializationApi::class)
object CredentialTypeSerializerProvider : () -> KSerializer<SignUpRequest.CredentialType> {
    /**
     * The three serial names are paired with values() by position, so reordering or adding enum
     * entries means changing these arrays to the same order and length.
     */
    override fun invoke(): KSerializer<SignUpRequest.CredentialType> = createAnnotatedEnumSerializer(
        "com.intuit.identity.feature.signup.http.graphql.SignUpRequest.CredentialType",
        SignUpRequest.CredentialType.values(),
        arrayOf<String?>("EMAIL", "PASSWORD", "PHONE"),
        arrayOf<Array<Annotation>?>(null, null, null),
        null
    )
}
