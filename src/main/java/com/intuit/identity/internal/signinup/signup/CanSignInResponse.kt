/*
 * Holds whether sign-in can go ahead with the client, whether an identity provider is needed, and
 * an optional auth result, with value equality written out by hand.
 */
package com.intuit.identity.internal.signinup.signup

import com.intuit.identity.feature.sio.http.AuthResult

internal class CanSignInResponse(
    val canSignInWithClient: Boolean,
    val identityProviderRequired: Boolean = false,
    val signInResponse: AuthResult? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CanSignInResponse) return false
        val response = other as CanSignInResponse?
        if (canSignInWithClient != response!!.canSignInWithClient) return false
        if (identityProviderRequired != response.identityProviderRequired) return false
        // The responses are compared with equals, so two null responses count as equal.
        if (signInResponse != response.signInResponse) return false
        return true
    }

    override fun hashCode(): Int {
        var result = if (canSignInWithClient) 1 else 0
        result = 31 * result + (if (identityProviderRequired) 1 else 0)
        // Fields are combined with the factor 31: for true, false and a null response, the result
        // is 31*(31*1+0)+0 = 961.
        result = 31 * result + (signInResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CanSignInResponse(canSignInWithClient=$canSignInWithClient, identityProviderRequired=$identityProviderRequired, signInResponse=$signInResponse)"
    }
}
