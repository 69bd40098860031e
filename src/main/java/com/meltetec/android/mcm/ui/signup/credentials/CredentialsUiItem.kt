/*
 * Holds the result of a credentials check, pairing the sign-up options with username availability,
 * with equality and hashing over both fields.
 */
package com.meltetec.android.mcm.ui.signup.credentials

import com.meltetec.android.mcm.api.value.SignUpOptions

class CredentialsUiItem(val signUpOptions: SignUpOptions, val isAccountAvailable: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CredentialsUiItem

        if (signUpOptions != other.signUpOptions) return false
        if (isAccountAvailable != other.isAccountAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = signUpOptions.hashCode()
        // Folds the flag into the options hash with factor 31; on the JVM true hashes to 1231 and
        // false to 1237.
        result = 31 * result + isAccountAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "CredentialsUiItem(signUpOptions=$signUpOptions, isAccountAvailable=$isAccountAvailable)"
    }

}
