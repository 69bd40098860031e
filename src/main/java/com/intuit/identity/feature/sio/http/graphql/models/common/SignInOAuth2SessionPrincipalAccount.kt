package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type in encoded data. Renaming the
 * class leaves the format unchanged, but changing this string does not.
 */
@Serializable
@SerialName("Identity_NativeSignInOAuth2SessionPrincipalAccount")
data class SignInOAuth2SessionPrincipalAccount(
    val accountId: String,
    val profileId: String?,
    val trustedImpersonator: Boolean,
    val accountType: SignInOAuth2SessionPrincipalAccountType,
)

/** The kind of a principal account: only organization accounts carry a realm id. */
@Serializable
enum class SignInOAuth2SessionPrincipalAccountType {
    ORGANIZATION,
    INDIVIDUAL,
}
