package com.meltetec.android.mcm.api.value

/** Body of /accounts/forgot-username by email. */
data class ForgotUsernameEmailRequest(
    val email: String
)
