/*
 * Maps a raw LoginResponse to a LoginResponseResult by testing conditions in a fixed priority
 * order. A pending two-factor challenge comes first, then an unverified user with a phone number,
 * then the count of OAuth tokens. The JvmName gives Java callers the class LoginResponseResultKt
 * instead of the default LoginResponseResultKtKt.
 */
@file:JvmName("LoginResponseResultKt")

package com.meltetec.android.mcm.ui.auth.login

import com.meltetec.android.mcm.adaptResponseToMCMAccounts
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.User

/**
 * Returns the corresponding [LoginResponseResult] for a [LoginResponse].
 */
fun LoginResponse.toResult(username: String, password: String): LoginResponseResult {
    return when {
        // A non-empty challenge id wins over every later branch. The !! requires twoFactorAuthType
        // to be non-null whenever an id is present.
        twoFactorChallengeId.isNullOrEmpty().not() -> {
            LoginResponseResult.TwoFactorRequired(
                challenge = twoFactorChallengeId!!,
                authType = twoFactorAuthType!!,
                user = User.builder()
                    .username(username)
                    .password(password)
                    .build()
            )
        }
        // Comparing with false means a null isUserVerified skips this branch. orEmpty turns a
        // missing phoneNumberCC or email into an empty string.
        isUserVerified == false && phoneNumber != null -> {
            LoginResponseResult.PhoneVerificationRequired(
                phoneNumber = phoneNumber.orEmpty(),
                phoneNumberCC = phoneNumberCC.orEmpty(),
                email = email.orEmpty(),
                username
            )
        }
        oAuthTokens.isEmpty() -> LoginResponseResult.NoActiveAccounts
        // Example: one token with firstAccountNeedsSetup set yields WebSignUpRequired holding the
        // password as chars. Two or more tokens yield MultipleAccounts whatever the flags.
        oAuthTokens.size == 1 -> when {
            firstAccountNeedsSetup -> {
                LoginResponseResult.WebSignUpRequired(password.toCharArray())
            }
            else -> LoginResponseResult.SingleAccount(
                firstAccountNeedsActivation,
                username,
                adaptResponseToMCMAccounts()
            )
        }
        else -> LoginResponseResult.MultipleAccounts
    }
}
