// The enum serializer factories are library-internal (@PublishedApi).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

/**
 * Produces a new serializer for SignInOneTimePasswordType each time it is invoked, through the
 * Function0 interface.
 */
internal object SignInOptionSignInOneTimePasswordTypeCompanion1 :
    Function0<KSerializer<SignInOption.SignInOneTimePasswordType>> {
    /**
     * The simple serializer encodes each constant by its own name, under the enum's fully
     * qualified serial name.
     */
    override fun invoke(): KSerializer<SignInOption.SignInOneTimePasswordType> =
        createSimpleEnumSerializer(
            "com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption.SignInOneTimePasswordType",
            SignInOption.SignInOneTimePasswordType.values()
        )
}
