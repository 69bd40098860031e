package com.meltetec.android.mcm.ui.auth.login.compose

/**
 * Only two steps; any exhaustive `when` over LoginStep must handle both.
 */
internal enum class LoginStep {
    Username,
    UsernameAndPassword,
}
