/*
 * Shows a Compose alert dialog telling the user a customer journey is invalid, with a single OK
 * button. Both tapping OK and dismissing the dialog by any other means call the same onDismiss
 * callback, so the caller only has to handle one exit path.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary

@Composable
fun InvalidCustomerJourneyDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        dismissButton = {
            ButtonTextPrimary(
                text = stringResource(R.string.okay),
                onClick = { onDismiss() }
            )
        },
        title = { Text(stringResource(R.string.invalid_journey_dialog_title)) },
        text = { Text(stringResource(R.string.invalid_journey_dialog_body)) },
        tonalElevation = 0.dp
    )
}
