package com.intuit.spc.authorization.ui.common.view.createpassword

/**
 * The screen that holds a [CreatePasswordView]: it gives the user id the password is checked
 * against, and hears of each validity change and of the keyboard's go action on a valid form.
 */
interface CreatePasswordDelegate {
    val userId: String?

    val isEmailUserId: Boolean

    fun onPasswordChanged(isValid: Boolean)

    fun handleCreatePasswordEditorAction()
}
