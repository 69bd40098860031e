/*
 * Provides two Compose pieces that fit together: a tappable cell with a bordered circular icon
 * above a centred label, and a small round count badge that can fill the cell's optional overlay
 * slot. The cell stacks the circle and any overlay in a Box, then places the label Text below them
 * in a Column. Colours and text styles are read from ExtendedTheme and the Material colour scheme
 * rather than passed in, except the badge colour and size.
 */
package com.meltetec.android.uicomponents

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun LabelledIconCell(
    imageSrc: Int,
    labelText: String,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
    onClick: () -> Unit = {},
) {

    // The whole column takes the tap, and passing null for both interactionSource and indication
    // gives no ripple or pressed feedback.
    Column(
        modifier = Modifier.clickable(interactionSource = null, indication = null, onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The Box sizes to the 48dp circle unless the overlay is larger, so an overlay aligned
        // TopEnd sits on the circle's top-right corner.
        Box(
            contentAlignment = Alignment.TopStart,

            ) {
            Surface(
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                border = BorderStroke(1.dp, ExtendedTheme.colors.surfaceBorderColor),
                content = {
                    Box(
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(id = imageSrc),
                            contentDescription = labelText,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    }
                }
            )

            // With no content only the circle is drawn; a NotificationCountBadge passed here shows
            // its count over the corner.
            if (content != null) {
                Box(
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    content.invoke()
                }
            }
        }
        Text(
            modifier = modifier.padding(
                top = 10.dp
            ),
            text = labelText,
            textAlign = TextAlign.Center,
            lineHeight = 18.sp,
            maxLines = 2,
            style = ExtendedTheme.typography.legal1Primary,
        )
    }
}

@Composable
fun NotificationCountBadge(
    count: Int,
    color: Color = ExtendedTheme.colors.destructiveActionColor,
    size: Dp = 16.dp
) {
    // Large counts collapse to a fixed string so the text fits a small circle: 100 shows "99+", 99
    // shows "99", and a negative value is shown as is.
    val countString = if (count > 99) "99+" else count.toString()
    Surface(
        modifier = Modifier.size(size),
        shape = CircleShape,
        color = color,
        content = {
            Box(
                contentAlignment = Alignment.Center,
            ) {
                // A larger size parameter enlarges only the circle, not this text style, and
                // maxLines 1 keeps the count on a single line.
                Text(
                    text = countString,
                    modifier = Modifier.wrapContentSize(),
                    color = ExtendedTheme.colors.onDestructiveActionColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = ExtendedTheme.typography.badge1Primary
                )
            }
        })
}
