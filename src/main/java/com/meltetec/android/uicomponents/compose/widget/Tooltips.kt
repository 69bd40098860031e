/*
 * Shows a short text tooltip in a popup floating above its parent, on a dark rounded background
 * with white legal-style text. The caller controls when it appears by adding or removing this
 * composable, and must hide it from the onDismiss callback because the tooltip keeps no visibility
 * state of its own.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.window_background_black

@Composable
fun TextTooltipWithRoundedCorners(text: String, onDismiss: () -> Unit) {
    // The popup is centred horizontally at the top of its parent and then shifted up by 100;
    // IntOffset is measured in pixels, not dp, so the gap changes with screen density. Compose
    // calls onDismissRequest when the user taps outside the popup.
    Popup(
        alignment = Alignment.TopCenter,
        offset = IntOffset(0, -100),
        onDismissRequest = onDismiss,
    ) {
        // The background is drawn on the Column's own bounds with 4dp rounded corners. The width
        // is capped at 160dp so that long text wraps onto several lines instead of widening the
        // tooltip.
        Column(
            modifier = Modifier
                .background(window_background_black, shape = RoundedCornerShape(4.dp))
                .widthIn(max = 160.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The padding sits inside the background, leaving a 20dp horizontal and 8dp vertical
            // dark margin around the text. TextAlign.Center centres each wrapped line, whatever
            // the Column's Start alignment does.
            Text(
                text = text,
                modifier = Modifier.padding(
                    horizontal = 20.dp,
                    vertical = 8.dp,
                ),
                textAlign = TextAlign.Center,
                style = ExtendedTheme.typography.legal1WhitePrimary,
            )
        }
    }
}
