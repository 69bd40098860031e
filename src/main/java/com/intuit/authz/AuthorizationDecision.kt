/*
 * Models a decision as one of three sealed cases. Permit carries optional obligations and advice,
 * while Deny and Indeterminate carry a required cause plus optional advice and remediation
 * entries. Each case also exposes a constant upper-case name in its companion.
 */
package com.intuit.authz

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

sealed class AuthorizationDecision {

    @Keep
    data class Permit(
        val obligations: List<Any>? = null,
        val advice: List<Any>? = null
    ) : AuthorizationDecision() {

        companion object {
            const val name = "PERMIT"
        }
    }

    @Keep
    data class Deny(
        val cause: List<Any>,
        val advice: List<Any>? = null,
        val remediation: List<Remediation>? = null
    ): AuthorizationDecision() {

        companion object {
            const val name = "DENY"
        }
    }

    @Keep
    data class Indeterminate(
        val cause: List<Any>,
        val advice: List<Any>? = null,
        val remediation: List<Remediation>? = null
    ) : AuthorizationDecision() {

        companion object {
            const val name = "INDETERMINATE"
        }
    }

    /**
     * Both private fields are read from JSON. remediationId returns _id only when type equals
     * "remediation" and _remediationId otherwise, so type "step" yields the remediationId key's
     * value.
     */
    @Keep
    data class Remediation(
        val type: String,
        @SerializedName(value = "remediationId") private val _remediationId: String?,
        @SerializedName(value = "id") private val _id: String?,
        val description: String?
    ) {
        // Entries of type "remediation" carry their identifier in "id"
        val remediationId get() = if (type == "remediation") _id else _remediationId
    }
}
