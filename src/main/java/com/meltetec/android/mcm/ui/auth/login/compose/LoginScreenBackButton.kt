/*
 * Draws a back-arrow icon button whose tap sends LoginEvent.BackPressed to eventHandler. Any
 * navigation is left to that handler.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class LoginScreenBackButton(
    private val eventHandler: (LoginEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { eventHandler(LoginEvent.BackPressed) },
            content = { Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            ) }
        )
    }
}
