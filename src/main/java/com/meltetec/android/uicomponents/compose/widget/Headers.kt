/*
 * Two composable headers, each a full-width column with horizontal padding on both sides, stacking
 * a title over a secondary row. ReportDetailHeader puts a status pill and an optional subtitle
 * side by side, with fixed spacing above and below. BasicHeader shows a single-line title over a
 * subtitle that is always present.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun ReportDetailHeader(
    header: String,
    subtitle: String?,
    statusName: String,
    pillColor: Color,
    horizontalPadding: Dp = 16.dp,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.size(16.dp))
        // The header wraps to at most two lines, and longer text is cut with an ellipsis.
        Text(
            header,
            style = ExtendedTheme.typography.heading1Primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The status is normalised to sentence case, so "IN_PROGRESS" becomes "In_progress";
            // an empty string stays empty.
            val capitalizedStatus = statusName.lowercase().replaceFirstChar { it.uppercase() }
            // The test tag lets UI tests find the pill.
            TextPill(Modifier.testTag("report_header_pill"), capitalizedStatus, pillColor)
            // When subtitle is null, the gap is skipped as well, so the pill stands alone with no
            // trailing space.
            if (subtitle != null) {
                // Padding of 8dp on an empty Spacer gives it a 16dp by 16dp size, so the gap after
                // the pill is 16dp.
                Spacer(modifier = Modifier.padding(8.dp))
                Text(
                    text = subtitle,
                    style = ExtendedTheme.typography.subHeadingSecondary,
                )
            }
        }
        Spacer(modifier = Modifier.size(24.dp))
    }


}

@Composable
fun BasicHeader(
    header: String,
    subtitle: String,
    horizontalPadding: Dp = 8.dp,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With the default padding, the text starts 16dp from the edge: 8dp from the column plus
        // 8dp here.
        Text(
            header,
            modifier = Modifier.padding(8.dp),
            style = ExtendedTheme.typography.heading1Primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.size(4.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 4dp spacer, 4dp start padding and 8dp column padding add up to 16dp, so the
            // subtitle lines up with the header text.
            Spacer(modifier = Modifier.size(4.dp))
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 4.dp, end = 8.dp),
                style = ExtendedTheme.typography.bodySecondary,
            )
        }
    }
}
