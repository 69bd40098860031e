package com.meltetec.android.mcm.ui.home.detail.campaign.report.anomaly

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.icon_descriptive_color

/**
 * Displays a feedback prompt asking whether the shown information was helpful.
 * The view includes a text label and two icon buttons for users to provide feedback.
 *
 * @param modifier The modifier to be applied to the container of the feedback view.
 * @param onHelpfulClicked Called when the thumbs-up button is clicked.
 * @param onNotHelpfulClicked Called when the thumbs-down button is clicked.
 */
@Composable
fun HelpfulFeedbackView(
    modifier: Modifier = Modifier,
    onHelpfulClicked: () -> Unit,
    onNotHelpfulClicked: () -> Unit,
) {
    // Arrangement.Start packs the label and buttons to the left in this order, with any spare
    // width after them.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 4dp end padding separates the label from the first button.
        Text(
            text = stringResource(id = R.string.anomaly_is_this_helpful),
            modifier = Modifier.padding(end = 4.dp),
            style = ExtendedTheme.typography.caption2Secondary,
        )
        // Buttons are 28dp with 16dp icons, leaving a 6dp margin on each side of the glyph.
        IconButton(
            onClick = onHelpfulClicked,
            modifier = Modifier.size(28.dp),
        ) {
            Icon(
                imageVector = Icons.Outlined.ThumbUp,
                contentDescription = stringResource(id = R.string.yes),
                modifier = Modifier.size(16.dp),
                tint = icon_descriptive_color,
            )
        }
        IconButton(
            onClick = onNotHelpfulClicked,
            modifier = Modifier.size(28.dp),
        ) {
            // The thumbs-down glyph is the thumbs-up icon turned 180 degrees, so both buttons
            // share one icon and tint.
            Icon(
                imageVector = Icons.Outlined.ThumbUp,
                contentDescription = stringResource(id = R.string.no),
                modifier = Modifier
                    .size(16.dp)
                    .rotate(180f),
                tint = icon_descriptive_color,
            )
        }
    }
}
