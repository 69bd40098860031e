/*
 * Lays out a horizontally scrollable row of quick-action buttons and supplies ready-made buttons
 * to put in it. QuickActionsView takes the buttons as composable lambdas, invokes them in list
 * order and puts fixed spacing between neighbours. QuickAction draws one outlined,
 * surface-coloured button with an icon slot followed by a title. The icon slot is a lambda that
 * receives iconSize, so the caller decides what to draw while the button fixes its size. The three
 * preset functions each fill QuickAction with a string resource title and a vector drawable icon
 * tinted with the primary colour.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.compose.R
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

@Composable
fun QuickActionsView(
    actions: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp
) {
    // The scroll state is remembered, so the scroll position survives recomposition.
    // horizontalScroll lets the row grow wider than its container instead of clipping the last
    // buttons.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        for ((index, action) in actions.withIndex()) {
            action.invoke()
            // Spacers go only between items. For example, three actions with the default 8.dp give
            // two spacers, 16.dp in all. One action gets no spacer, and an empty list draws
            // nothing.
            if (index < actions.size - 1) {
                Spacer(Modifier.width(spacing))
            }
        }
    }
}

@Composable
fun QuickAction(
    title: String,
    icon: @Composable (Dp) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp
) {
    // The disabled colours repeat the enabled ones, so a disabled button would look the same as an
    // enabled one.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = MaterialTheme.colorScheme.surface,
            disabledContentColor = MaterialTheme.colorScheme.primary,
        ),
        border = BorderStroke(1.dp, ExtendedTheme.colors.surfaceBorderColor),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
    ) {
        // The caller's modifier is applied to this inner Row rather than to the Button. Size or
        // padding passed in therefore acts inside the button's 12.dp by 8.dp content padding.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier
        ) {
            // The icon is drawn first and the text's 4.dp start padding makes the gap between
            // them.
            icon.invoke(iconSize)
            Text(
                text = title,
                modifier = Modifier.padding(start = 4.dp),
                color = MaterialTheme.colorScheme.primary,
                style = ExtendedTheme.typography.bodyPrimary
            )
        }
    }
}

/**
 * The content description is null because the title text next to the icon already labels the
 * button.
 */
@Composable
fun AddContactQuickAction(onClick: () -> Unit) = QuickAction(
    title = stringResource(id = R.string.contact),
    icon = { size ->
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_add),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = MaterialTheme.colorScheme.primary
        )
    },
    onClick = onClick,
)

/**
 * Same structure as the contact action, with the email title and edit icon.
 */
@Composable
fun CreateEmailQuickAction(onClick: () -> Unit) = QuickAction(
    title = stringResource(id = R.string.email),
    icon = { size ->
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_edit),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = MaterialTheme.colorScheme.primary
        )
    },
    onClick = onClick
)

/**
 * Same structure again, with the content title and its own drawable.
 */
@Composable
fun AddContentQuickAction(onClick: () -> Unit) = QuickAction(
    title = stringResource(id = R.string.content),
    icon = { size ->
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_creative_assist),
            contentDescription = null,
            modifier = Modifier.size(size),
            tint = MaterialTheme.colorScheme.primary
        )
    },
    onClick = onClick
)
