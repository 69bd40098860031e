/*
 * Holds one sign-in intent as a kotlinx-serializable model and gives it value semantics by hand.
 * Its equals, hashCode and toString all cover the same six properties, so two instances built from
 * equal inputs compare and hash alike.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import com.intuit.identity.SecurityCategory
import kotlinx.serialization.Serializable

@Serializable
class Intent(
    val appGroup: String,
    val assetAlias: String,
    val securityCategory: String = SecurityCategory.Orange.text,
    val scopes: List<String>?,
    val redirectUri: String = "https://oauth2.vendor.example/nativeredirect/v1",
    val principalAccounts: List<PrincipalAccountInput>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Intent) return false

        if (appGroup != other.appGroup) return false
        if (assetAlias != other.assetAlias) return false
        if (securityCategory != other.securityCategory) return false
        if (scopes != other.scopes) return false
        if (redirectUri != other.redirectUri) return false
        if (principalAccounts != other.principalAccounts) return false

        return true
    }

    /**
     * Folds each property into the hash with the multiplier 31, in declaration order. A null
     * scopes or principalAccounts list adds 0, which keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = appGroup.hashCode()
        result = 31 * result + assetAlias.hashCode()
        result = 31 * result + securityCategory.hashCode()
        result = 31 * result + (scopes?.hashCode() ?: 0)
        result = 31 * result + redirectUri.hashCode()
        result = 31 * result + (principalAccounts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Intent(appGroup=$appGroup, assetAlias=$assetAlias, securityCategory=$securityCategory, scopes=$scopes, redirectUri=$redirectUri, principalAccounts=$principalAccounts)"
    }
}
