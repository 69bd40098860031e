/*
 * Renders a stat cell: a header row with optional leading content, a label with an optional info
 * icon, a value and an optional chevron, above a horizontal bar whose filled part is `percentage`
 * of the track width. `surfaceOnClick` makes the whole surface clickable and shows the chevron.
 * `hideClickIndication` removes both the ripple and the chevron. The info icon has its own click
 * target, separate from the surface. The composable holds no state and is built entirely from its
 * parameters.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.RightChevron

/**
 * Displays a bar with [label] and [value]. At the bottom there is [percentage] of a universe wide
 * bar. Label area can have optionally [leadingContent], or an
 * [infoOnClick] callback which will display an Info icon placed next to the [label].
 *
 * You can hide chevron and ripple effect when [surfaceOnClick] callback is set with [hideClickIndication]
 * set to true.
 */
@Composable
fun OneStatBarGraphCell(
    modifier: Modifier = Modifier,
    label: String,
    value: String,
    percentage: Double,
    backgroundColor: Color? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    hideClickIndication: Boolean = false,
    infoOnClick: (() -> Unit)? = null,
    surfaceOnClick: (() -> Unit)? = null,
) {
    // The click modifier is appended only when `surfaceOnClick` is non-null, so without it the
    // cell is not clickable. A null indication gives no ripple on press.
    Surface(
        modifier = modifier.then(
            if (surfaceOnClick != null) Modifier.clickable(
                interactionSource = null,
                indication = if (hideClickIndication) null else LocalIndication.current,
                onClick = surfaceOnClick,
            ) else Modifier,
        ),
    ) {
        // The background is applied before the padding, so `backgroundColor` also fills the 16dp
        // padding area, not only the content.
        Column(
            modifier = Modifier
                .then(if (backgroundColor != null) Modifier.background(backgroundColor) else Modifier)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 8dp bottom padding separates the header from the bar below.
            Row(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading slot is present only when content is given, so without it the label
                // starts at the row's start edge.
                if (leadingContent != null) {
                    Box(
                        modifier = Modifier.padding(end = 12.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        leadingContent()
                    }
                }
                // The weight of 1 makes this group take all the width left after the value and
                // chevron, which keeps those pinned to the end edge.
                Row(
                    modifier = Modifier.weight(1F),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = label,
                    )
                    // The icon is clipped to a circle before `clickable`, so its press indication
                    // is drawn round. Its taps go to `infoOnClick`, not to the surface handler.
                    if (infoOnClick != null) {
                        Icon(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .clip(CircleShape)
                                .clickable(onClick = infoOnClick),
                        )
                    }
                }
                // The value's position at the end comes from the weighted group before it, not
                // from alignment.
                Text(
                    text = value,
                )
                // The chevron appears only for a clickable cell that is not hidden, so
                // `hideClickIndication` alone changes nothing here.
                if (surfaceOnClick != null && !hideClickIndication) {
                    RightChevron(modifier = Modifier.padding(start = 8.dp))
                }
            }
            // The track is a full-width, 16dp-high rounded rectangle drawn in the theme background
            // color. The fill is laid out inside it from the top start.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(4.dp),
                    )
                    .height(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The fill width is the track width times `percentage` as a fraction. For example,
                // 0.25 on a 200dp track gives 50dp, so 25 would not mean a quarter. Only the start
                // corners are rounded to match the track.
                Box(
                    modifier = Modifier
                        .background(
                            ExtendedTheme.colors.primaryGraphColor,
                            shape = RoundedCornerShape(
                                topStart = 4.dp,
                                bottomStart = 4.dp,
                            ),
                        )
                        .fillMaxHeight()
                        .fillMaxWidth(percentage.toFloat()),
                )
            }
        }
    }
}
