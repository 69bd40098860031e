/*
 * Shows a full-width clickable block with a label line above a detail line, both aligned to the
 * start and styled from the extended theme's cell typography. The caller's modifier is applied
 * before clickable and fillMaxWidth, so any padding it adds lies outside the tap area.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun LabeledItem(
    label: String,
    detail: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {
    }
) {
    Box(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // This padding sits inside the clickable Box, so taps on the 16dp by 14dp inset still
        // trigger onClick.
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = label,
                style = ExtendedTheme.typography.cellLeader
            )
            
            Spacer(modifier = Modifier.height(4.dp))
            
            Text(
                text = detail,
                style = ExtendedTheme.typography.cellTitle
            )
        }
    }
}
