package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.ui.commerceproducts.R

/**
 * Filled save button whose fill comes from the caller's tint.
 */
@Composable
fun SaveButton(
    tint: Color,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // When disabled, the fill keeps the same tint at half alpha and the content colour stays
    // surface, so only the fill fades.
    TextButton(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier.padding(horizontal = 24.dp, vertical = 16.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = tint,
            contentColor = MaterialTheme.colors.surface,
            disabledBackgroundColor = tint.copy(0.5f),
            disabledContentColor = MaterialTheme.colors.surface
        )
    ) {
        // The explicit surface colour overrides the button's content colour, so the label looks
        // the same whether enabled or not.
        Text(
            text = stringResource(id = R.string.product_edit_form_btn_save),
            color = MaterialTheme.colors.surface
        )
    }
}

@Composable
fun ChangeImageButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    FloatingActionButton(onClick = onClick, modifier = modifier) {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(R.string.product_form_button_change_image),
            tint = Color.White
        )
    }
}

@Composable
fun DeleteConfirmationDialog(
    onConfirmed: () -> Unit,
    dismiss: () -> Unit,
    includeDialogDescription: Boolean
) {
    // Tapping outside or pressing back only dismisses and never calls onConfirmed. The delete
    // button runs onConfirmed first, then dismiss.
    AlertDialog(
        onDismissRequest = dismiss,
        dismissButton = {
            TextButton(onClick = dismiss) {
                Text(text = stringResource(id = R.string.product_form_delete_confirm_btn_cancel))
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    onConfirmed()
                    dismiss()
                }
            ) {
                Text(
                    text = stringResource(id = R.string.product_form_delete_confirm_btn_delete),
                    color = Color.White
                )
            }
        },
        title = { Text(text = stringResource(R.string.product_form_delete_confirm_title)) },
        text = if (includeDialogDescription) {
            { Text(text = stringResource(R.string.product_form_delete_confirm_body)) }
        } else {
            // With no description, the dialog shows just the title and the two buttons.
            null
        }
    )
}
