/*
 * Immutable snapshot of the login screen's inputs, current step, dialog flags, loading message and
 * inline error, from which the Next button's enabled state is derived.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

data class LoginUiState(
    val usernameInput: String = "",
    val passwordInput: String = "",
    val loginStep: LoginStep = LoginStep.Username,
    val showNoActiveAccountsDialog: Boolean = false,
    val showUnauthorizedDialog: Boolean = false,
    val loadingMessage: Int? = null,
    val inlineErrorMessage: String? = null,
    val showForgetPasswordAndCantLogin: Boolean = true,
) {
    /**
     * Computed once per instance, so each copy() recomputes it; it is false while loadingMessage
     * is set or for any other step, e.g. step Username with input "  " gives false.
     */
    val enableNextButton: Boolean =
        loadingMessage == null && (
            (loginStep == LoginStep.Username && usernameInput.isNotBlank()) ||
                (loginStep == LoginStep.UsernameAndPassword && passwordInput.isNotBlank())
            )
}
