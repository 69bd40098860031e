/*
 * Sealed set of login-screen user actions, so a when over LoginEvent can cover every case without
 * an else branch.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import android.content.Context

/**
 * What the user does on the login screen; NewLoginViewModel.onUserEvent handles each case.
 */
sealed interface LoginEvent {
    /**
     * The only event that carries a Context; the other cases carry nothing or just a String.
     */
    data class NextButtonClicked(val context: Context) : LoginEvent
    data object BackPressed : LoginEvent
    data object FreddieIconClicked : LoginEvent
    data object ForgotPasswordClicked : LoginEvent
    data object ForgotUsernameClicked : LoginEvent
    data object StillCantLoginClicked : LoginEvent
    data object NoActiveAccountsDialogDismissed : LoginEvent
    data object UnauthorizedDialogDismissed : LoginEvent
    data class PasswordInputChanged(val input: String) : LoginEvent
    data class UsernameInputChanged(val input: String) : LoginEvent
}
