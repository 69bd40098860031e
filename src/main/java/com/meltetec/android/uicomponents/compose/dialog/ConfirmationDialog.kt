/*
 * Shows a modal confirmation dialog for a destructive action, stacking a title, body text, a
 * TouchAndHoldButton and a text dismiss button. onConfirmation goes to the TouchAndHoldButton's
 * onComplete. onDismiss serves both dismissal from outside and the dismiss button. Nothing here
 * closes the dialog, so the caller must stop composing it.
 */
package com.meltetec.android.uicomponents.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ButtonTextPrimary
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.TouchAndHoldButton

/**
 * The opt-in is required because BasicAlertDialog is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DestructiveConfirmationDialog(
    title: String,
    body: String,
    confirmationText: String,
    dismissText: String,
    onConfirmation: () -> Unit,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit
) {
    // onDismissRequest fires on back press or a tap outside the dialog.
    BasicAlertDialog(
        modifier = modifier,
        onDismissRequest = onDismiss
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Aligning to Start overrides the column's centred alignment, so the title and
                // body sit left while the buttons stay centred.
                Text(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(bottom = 8.dp),
                    text = title,
                    style = ExtendedTheme.typography.dialogTitle,
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(bottom = 8.dp),
                    text = body,
                )
                TouchAndHoldButton(
                    modifier = Modifier.padding(vertical = 4.dp),
                    text = confirmationText,
                    onComplete = onConfirmation,
                )
                // Calls the same onDismiss as an outside dismissal, so both exits share one
                // handler.
                ButtonTextPrimary(text = dismissText) { onDismiss() }
            }
        }
    }
}
