/*
 * Renders the body of a "can't log in" dialog: a title followed by three full-width tappable rows,
 * each sending its own LoginEvent to eventHandler. Only the last row also calls onDismiss, so that
 * choice closes the dialog itself, while the other two leave any closing to whoever handles the
 * event. The content is an extension on ColumnScope, so it can only be invoked from inside an
 * enclosing column, such as a dialog's content slot.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.ui.auth.R

class CantLoginDialogContent(
    private val eventHandler: (LoginEvent) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke(
    ) {
        // The bottom padding of 8dp leaves space under the last row so it does not sit flush with
        // the dialog edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.cant_login),
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 8.dp),
                style = MaterialTheme.typography.titleLarge
            )
            // Because clickable comes before padding, the 16dp padding is part of the tap target,
            // so the whole row responds to a touch and not just the text.
            Text(
                text = stringResource(R.string.cant_login_forgot_password),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { eventHandler(LoginEvent.ForgotPasswordClicked) })
                    .padding(16.dp)
            )
            Text(
                text = stringResource(R.string.cant_login_forgot_username),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { eventHandler(LoginEvent.ForgotUsernameClicked) })
                    .padding(16.dp)
            )
            // The event is sent before onDismiss, so the handler sees StillCantLoginClicked while
            // the dialog is still showing.
            Text(
                text = stringResource(R.string.cant_login_still_cant_login),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = {
                        eventHandler(LoginEvent.StillCantLoginClicked)
                        onDismiss()
                    })
                    .padding(16.dp)
            )
        }
    }
}
