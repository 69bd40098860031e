package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme
import com.meltetec.android.uicomponents.compose.theme.primary_action_color

/**
 * One line: the title at the start, its data at the end (wrapping, not cut off), then any action content. With onClick the
 * row takes taps, and in a theme whose value is a primary action the data shows in the action colour.
 */
@Composable
fun OneLineTextDataCell(
    modifier: Modifier = Modifier,
    title: String,
    data: String,
    theme: OneLineDataCellTheme = OneLineDataCellTheme.DEFAULT,
    actionContent: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, style = theme.titleStyle(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        Text(
            text = data,
            modifier = Modifier.weight(1f).padding(start = 16.dp),
            style = theme.valueStyle(),
            color = if (onClick != null && theme.primaryActionValue) primary_action_color else Color.Unspecified,
            textAlign = TextAlign.End,
        )
        if (actionContent != null) {
            Spacer(Modifier.width(8.dp))
            actionContent()
        }
    }
}

/** One line: leading content (an icon) before the headline. */
@Composable
fun OneLineDataCell(
    modifier: Modifier = Modifier,
    headline: String,
    leadingContent: @Composable () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingContent()
        Spacer(Modifier.width(16.dp))
        Text(text = headline, style = ExtendedTheme.typography.bodyPrimary)
    }
}
