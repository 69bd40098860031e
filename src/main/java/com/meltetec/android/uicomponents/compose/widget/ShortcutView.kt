/*
 * Draws a full-width tile with rounded corners in the given colour, with a title above a subtitle,
 * and makes the whole tile clickable.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

/** A coloured shortcut tile: what it does, then its call to action; a tap anywhere runs onClick. */
@Composable
fun ShortcutView(
    title: String,
    subtitle: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here. clip comes before background and clickable, so both the colour
    // and the tap ripple stay inside the rounded corners. padding comes last, so the padded area
    // still takes taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(color)
            .clickable(onClick = onClick)
            .padding(16.dp)
    ) {
        // The title uses body text colour and the subtitle uses the action colour, with a 16dp gap
        // between them.
        Text(text = title, style = ExtendedTheme.typography.bodyPrimary)
        Spacer(Modifier.height(16.dp))
        Text(text = subtitle, style = ExtendedTheme.typography.caption1Action)
    }
}
