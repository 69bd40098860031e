/*
 * Shows an error message as a row holding a warning icon and the text, both in the theme's error
 * color and outlined by a small-shape border.
 */
package com.intuit.identity.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ErrorBox(text: String, modifier: Modifier = Modifier) {
    // The border comes before the padding, so the padding sits inside the outline.
    Row(
        modifier = modifier
            .border(1.dp, MaterialTheme.colorScheme.error, MaterialTheme.shapes.small)
            .padding(horizontal = 15.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Icon and Text default to LocalContentColor, so this one provider tints both.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.error) {
            // A null description lets screen readers skip the icon; the text carries the message.
            Icon(imageVector = Icons.Rounded.Warning, contentDescription = null)
            // This overrides the row's Top alignment for the text alone, so a single line centers
            // against the icon.
            Text(text, modifier = Modifier.align(Alignment.CenterVertically))
        }
    }
}
