/*
 * Defines the closed set of places the login flow can send the user. Cases that need data carry it
 * as fields, and the rest are singletons.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.TwoFactorAuthType
import com.meltetec.android.mcm.api.value.User

sealed interface LoginDestination {
    /**
     * Holds an Int id for the message, not the message text itself.
     */
    data class Snackbar(val messageResId: Int) : LoginDestination
    data class PhoneVerification(val phoneInfo: SignUpInfo.PhoneInfo) : LoginDestination
    /**
     * Keeps the challenge string together with its auth type and the user it applies to.
     */
    data class TwoFactorAuthentication(
        val challenge: String,
        val authType: TwoFactorAuthType,
        val user: User,
    ) : LoginDestination

    /**
     * Passes on the whole login response rather than a single chosen account.
     */
    data class SelectAccount(val response: LoginResponse) : LoginDestination

    /**
     * The data objects carry no payload and compare equal to themselves.
     */
    data object FeatureFlags : LoginDestination
    data object KnowledgeBaseLoginHelp : LoginDestination
    data object ForgotUsername : LoginDestination
    data object ForgotPassword : LoginDestination
    data class SignUp(val signUpInfo: SignUpInfo) : LoginDestination
    data object Home : LoginDestination
    data object Back : LoginDestination
}
