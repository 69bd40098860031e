/*
 * Builds a pill-shaped badge that marks a detected anomaly, showing an anomaly icon followed by a
 * text label. It passes the theme's anomaly badge colour, a 16dp corner radius and this content to
 * MCBadge. The caller's modifier goes to MCBadge unchanged, so size and placement are set by
 * whoever uses the badge.
 */
package com.meltetec.android.uicomponents.compose.widget.anomaly

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.compose.R.string.anomaly_detected
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.widget.MCBadge

@Composable
fun AnomalyBadge(modifier: Modifier = Modifier) {
    // The label is given 8dp of padding at its end only, so the badge has trailing space after the
    // text. The 32dp icon has no padding of its own and sits at the badge's start. The same string
    // resource serves as both the image description and the visible text.
    MCBadge(
        modifier = modifier,
        containerColor = ExtendedTheme.colors.anomalyBadgeColor,
        cornerRadius = 16.dp,
        content = {
            Image(
                painter = painterResource(id = R.drawable.ic_anomaly),
                contentDescription = stringResource(anomaly_detected),
                modifier = Modifier.size(32.dp)
            )
            Text(
                text = stringResource(anomaly_detected),
                modifier = Modifier.padding(end = 8.dp),
                style = ExtendedTheme.typography.caption1Primary
            )
        }
    )
}
