package com.intuit.identity.fido

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.intuit.identity.ui.compose.ErrorBox
import com.intuit.iip.fido.android.getFidoErrorMessage

/**
 * Displays an error message for the user.
 *
 * @param error [Exception] the error
 * @param authenticatorType the authenticator the error came from, if known
 */
@Composable
fun FidoErrorBox(error: Exception, authenticatorType: FidoAuthenticatorType?, modifier: Modifier = Modifier) {

    // Read outside remember, because its calculation block cannot call composables.
    val context = LocalContext.current
    // The message is recomputed whenever the context, error or type changes.
    val message = remember(context, error, authenticatorType) {
        getFidoErrorMessage(context = context, exception = error, authenticatorType = authenticatorType)
    }
    ErrorBox(message, modifier)
}
