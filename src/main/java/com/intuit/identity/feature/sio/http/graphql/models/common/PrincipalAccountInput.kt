/*
 * Serializable pairing of an account id with a trusted-impersonator flag, given value equality so
 * that Intent's principalAccounts lists compare by content.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.serialization.Serializable

@Serializable
class PrincipalAccountInput(
    val id: String,
    val trustedImpersonator: Boolean
) {
    /**
     * Two instances are equal only when both the id and the flag match, which keeps equals in step
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrincipalAccountInput) return false

        if (id != other.id) return false
        if (trustedImpersonator != other.trustedImpersonator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Boolean contributes 1 or 0 to the hash
        result = 31 * result + (if (trustedImpersonator) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PrincipalAccountInput(id=$id, trustedImpersonator=$trustedImpersonator)"
    }
}
