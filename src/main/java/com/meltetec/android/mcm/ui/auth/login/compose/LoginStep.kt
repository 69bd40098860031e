package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Only two steps; any exhaustive `when` over LoginStep must handle both.
 */
enum class LoginStep {
    Username,
    UsernameAndPassword;

    /** The same forward arrow on both steps (see LoginScreenArrowIcon). */
    val forwardActionIcon: ImageVector? get() = Icons.AutoMirrored.Filled.ArrowForward

    /** The arrow shows while only the username is asked for; the password field replaces it. */
    fun rightArrowVisible(): Boolean = this == Username

    /** The username can be edited on its own step; on the password step it stays as entered. */
    fun usernameEnabled(): Boolean = this == Username
}
