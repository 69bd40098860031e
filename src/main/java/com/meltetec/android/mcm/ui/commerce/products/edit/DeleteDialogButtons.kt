/*
 * Draws the button row of a delete confirmation. One button only dismisses, and the other runs the
 * delete callback and then dismisses. Both buttons have the same weight, so they split the row
 * evenly around a fixed gap.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R

private class DeleteDialogButtons(
    private val onDismiss: () -> Unit,
    private val onDeleteTapped: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(8.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Cancel only calls onDismiss, so nothing is deleted.
            TextButton(
                onClick = { onDismiss() },
                modifier = Modifier.weight(2f),
            ) { Text(text = stringResource(id = R.string.dialog_cancel)) }

            // The 16 dp gap is taken outside the weighted space, so each button gets half of the
            // width that remains.
            Spacer(Modifier.width(16.dp))
            // onDeleteTapped runs before onDismiss, so the delete is triggered even though the
            // dialog closes on the same click.
            Button(
                onClick = {
                    onDeleteTapped()
                    onDismiss()
                },
                modifier = Modifier.weight(2f),
                shape = MaterialTheme.shapes.large,
            ) { Text(text = stringResource(id = R.string.dialog_ok)) }
        }
    }
}
