package com.meltetec.android.mcm.api.value

/** Answer of /accounts/forgot-username by email: the address the usernames were sent to. */
data class ForgotUsernameEmailResponse(
    val email: String
)
