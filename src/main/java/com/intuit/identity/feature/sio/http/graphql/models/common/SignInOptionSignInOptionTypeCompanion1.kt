// The enum serializer factories are library-internal (@PublishedApi).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Produces a new serializer for SignInOptionType on each invoke.
 */
internal object SignInOptionSignInOptionTypeCompanion1 :
    Function0<KSerializer<SignInOption.SignInOptionType>> {
    /**
     * Unlike the government id type, this serializer uses the Kotlin fully qualified name as its
     * serial name and encodes constants by name.
     */
    override fun invoke(): KSerializer<SignInOption.SignInOptionType> =
        createSimpleEnumSerializer(
            "com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption.SignInOptionType",
            SignInOption.SignInOptionType.values()
        )
}
