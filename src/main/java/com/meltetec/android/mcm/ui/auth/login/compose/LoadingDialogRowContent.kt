/*
 * Shows one loading row: an indeterminate spinner followed by a message from the string resource
 * id fixed at construction. It extends ColumnScope, so it must be invoked inside a column, such as
 * a dialog body.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class LoadingDialogRowContent(
    private val messageResId: Int
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No progress value is passed, so the indicator spins with no end.
            CircularProgressIndicator()
            // The id is resolved during composition, so it must name an existing string resource
            // or the lookup fails.
            Text(
                text = stringResource(messageResId),
                modifier = Modifier.padding(start = 16.dp)
            )
        }
    }
}
