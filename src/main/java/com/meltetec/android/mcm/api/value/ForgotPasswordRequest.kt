package com.meltetec.android.mcm.api.value

/** Body of /accounts/forgot-password: the username whose password reset link is mailed. */
data class ForgotPasswordRequest(
    val username: String
)
