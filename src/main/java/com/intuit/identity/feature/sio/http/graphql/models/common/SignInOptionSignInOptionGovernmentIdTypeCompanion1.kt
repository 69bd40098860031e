// The enum serializer factories are library-internal (@PublishedApi).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/**
 * Produces a new serializer for the government id type on each invoke, under the GraphQL type name
 * instead of the Kotlin class name.
 */
internal object SignInOptionSignInOptionGovernmentIdTypeCompanion1 :
    Function0<KSerializer<SignInOption.SignInOptionGovernmentIdType>> {
    /**
     * Both arrays hold one slot per constant, matching the two values; null entries keep each
     * constant's own name and add no annotations, and the final null adds no class annotations.
     */
    override fun invoke(): KSerializer<SignInOption.SignInOptionGovernmentIdType> =
        createAnnotatedEnumSerializer(
            "Identity_NativeSignInOptionGovernmentIdType",
            SignInOption.SignInOptionGovernmentIdType.values(),
            arrayOf<String?>(null, null),
            arrayOf<Array<Annotation>?>(null, null),
            null
        )
}
