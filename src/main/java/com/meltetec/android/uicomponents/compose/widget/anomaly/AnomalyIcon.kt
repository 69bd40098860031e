/*
 * Draws a small circular anomaly marker: the anomaly icon on a circle filled with the theme's
 * anomaly badge colour. It uses the same drawable, colour and description string as the anomaly
 * badge but has no text label.
 */
package com.meltetec.android.uicomponents.compose.widget.anomaly

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.compose.R.string.anomaly_detected
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun AnomalyIcon(modifier: Modifier = Modifier) {
    // The caller's modifier is applied first, so it acts outside the fixed 24dp size. The
    // background is drawn as a circle, and the clip keeps the child image inside that circle.
    Box(
        modifier = modifier
            .background(
                color = ExtendedTheme.colors.anomalyBadgeColor,
                shape = CircleShape
            )
            .clip(CircleShape)
            .size(24.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The image is the same 24dp as the Box, so it fills the circle completely and the
        // TopStart alignment has no visible effect.
        Image(
            painter = painterResource(id = R.drawable.ic_anomaly),
            contentDescription = stringResource(anomaly_detected),
            modifier = Modifier.size(24.dp)
        )
    }
}
