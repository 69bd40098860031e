package com.intuit.identity.fido.settings.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One row of a settings screen: an optional leading icon, the title with an optional subtitle, and
 * an action at the end; tapping the row calls [onClick] while it is enabled.
 */
@Composable
fun SettingRow(
    title: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    actionIcon: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingIcon?.let { Box(Modifier.padding(end = 12.dp)) { it() } }
        Column(Modifier.weight(1f)) {
            title()
            subtitle?.invoke()
        }
        actionIcon?.invoke()
    }
}

/**
 * A settings screen's title with the back button before it.
 */
@Composable
fun SettingScreenTitle(
    title: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    titleModifier: Modifier = Modifier
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Text(text = title, modifier = titleModifier, style = MaterialTheme.typography.titleLarge)
    }
}

/**
 * A drop-down menu anchored below [anchor], open while [expanded]; dismissing it reports false.
 */
@Composable
fun ActuallyGoodDropdownMenu(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    anchor: @Composable () -> Unit,
    menuItems: @Composable ColumnScope.() -> Unit
) {
    Box {
        anchor()
        DropdownMenu(expanded = expanded, onDismissRequest = { onExpandedChange(false) }, content = menuItems)
    }
}
