/*
 * Builds small rounded badges, or "pills". MCBadge draws a shaped, colored row and supplies the
 * content color to whatever is placed inside it. TextPill fills that row with small padded text.
 * VipPill is a TextPill with a fixed label from resources and a badge color from the extended
 * theme.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltetec.android.uicomponents.compose.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.peppercorn

/**
 * Text badge whose content color defaults to peppercorn rather than being derived from the
 * container color, so the text color stays fixed whatever the background.
 */
@Composable
fun TextPill(
    modifier: Modifier = Modifier,
    text: String,
    containerColor: Color,
    contentColor: Color = peppercorn,
) {
    MCBadge(modifier, containerColor = containerColor, contentColor = contentColor) {
        val style = MaterialTheme.typography.bodyLarge.copy(
            fontSize = 12.sp,
        )
        // Text takes its color from LocalContentColor when its style sets no color, so the badge's
        // contentColor reaches it.
        Text(
            modifier = Modifier
                .padding(
                    horizontal = 8.dp,
                    vertical = 4.dp,
                )
                .testTag("pillText"),
            text = text,
            style = style,
        )
    }
}

@Composable
fun VipPill(
    modifier: Modifier = Modifier,
) {
    // contentColor is omitted here, so the VIP label uses TextPill's peppercorn default.
    TextPill(
        modifier,
        text = stringResource(id = R.string.vip),
        containerColor = ExtendedTheme.colors.vipBadgeColor,
    )
}

@Composable
fun MCBadge(
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color = contentColorFor(containerColor),
    cornerRadius: Dp = 12.dp,
    content: @Composable RowScope.() -> Unit,
) {
    val shape = RoundedCornerShape(cornerRadius)
    // With the default 12.dp radius, the badge is at least 24.dp in both width and height, so a
    // short label still forms a full capsule or circle.
    val minSize = cornerRadius * 2
    // The modifier order matters: the background is painted in the shape first, and the padding is
    // applied after the clip, so it sits inside the shape.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = minSize, minHeight = minSize)
            .background(color = containerColor, shape)
            .clip(shape)
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Content is composed under this provider, so it picks up contentColor instead of the
        // outer content color.
        CompositionLocalProvider(
            LocalContentColor provides contentColor,
        ) {
            content()
        }
    }
}
