/*
 * Draws the forward-arrow icon. Its screen-reader description depends on the step: the "next" text
 * on LoginStep.Username and the "login" text on every other step.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltetec.android.mcm.ui.auth.R

class LoginScreenArrowIcon(
    private val loginStep: LoginStep
) {

    @Composable
    operator fun invoke() {
        // The auto-mirrored arrow flips in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = stringResource(if (loginStep == LoginStep.Username) R.string.click_to_next else R.string.click_to_login)
        )
    }

}
