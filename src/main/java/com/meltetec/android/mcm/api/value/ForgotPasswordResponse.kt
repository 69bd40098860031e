package com.meltetec.android.mcm.api.value

/** Answer of /accounts/forgot-password; the address the reset link went to, when given. */
data class ForgotPasswordResponse(
    val email: String? = null
)
