/*
 * Outcome of a login call, as a closed set of cases that callers can match exhaustively with when.
 * Each case carries what its next step needs: contact details for phone verification, the
 * challenge and credentials for two-factor, or the account list for one account. MultipleAccounts
 * and NoActiveAccounts are stateless singletons.
 */
package com.meltetec.android.mcm.ui.auth.login

import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.TwoFactorAuthType
import com.meltetec.android.mcm.api.value.User

/**
 * Sealed interface that represents the login response status.
 */
sealed interface LoginResponseResult {
    data class PhoneVerificationRequired(
        val phoneNumber: String,
        val phoneNumberCC: String,
        val email: String,
        val username: String
    ) : LoginResponseResult

    data class TwoFactorRequired(
        val challenge: String,
        val authType: TwoFactorAuthType,
        val user: User
    ) : LoginResponseResult

    data object MultipleAccounts : LoginResponseResult

    /**
     * Holds the password as a CharArray, which hashCode and toString read element by element.
     */
    class WebSignUpRequired(val password: CharArray) : LoginResponseResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WebSignUpRequired) return false

            return password === other.password
        }

        override fun hashCode(): Int {
            return password.contentHashCode()
        }

        override fun toString(): String {
            return "WebSignUpRequired(password=${password.contentToString()})"
        }
    }

    /**
     * Built only when the response has exactly one token and that account does not need setup.
     */
    data class SingleAccount(
        val needsActivation: Boolean,
        val username: String?,
        val accounts: List<MCMAccount>
    ) : LoginResponseResult

    data object NoActiveAccounts : LoginResponseResult
}
