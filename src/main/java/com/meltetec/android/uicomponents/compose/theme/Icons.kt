/*
 * Small composables that wrap Material3 Icon, each fixing one glyph, one label and one tint so
 * shared icons look the same everywhere. Glyphs come from drawables in two resource modules or
 * from Material icon vectors, and tints read the current MaterialTheme.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.compose.R as ComposeR

@Composable
fun RightChevron(
    modifier: Modifier = Modifier
) {
    // With no description, accessibility services skip this icon as decorative. With no tint, it
    // takes the local content color. The 18.dp size is chained after the caller's modifier, so a
    // size the caller sets comes first and wins.
    Icon(
        painter = painterResource(id = R.drawable.ic_chevron_thick),
        contentDescription = null,
        modifier = modifier.size(18.dp),
    )
}

@Composable
fun BackIcon(
    modifier: Modifier = Modifier
) {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(id = ComposeR.string.collapsing_toolbar_navigate_up),
        modifier = modifier,
        tint = MaterialTheme.colorScheme.primary
    )
}

@Composable
fun ShareIcon(
    modifier: Modifier = Modifier
) {
    Icon(
        imageVector = Icons.Outlined.Share,
        contentDescription = stringResource(id = ComposeR.string.share),
        modifier = modifier,
        tint = MaterialTheme.colorScheme.primary
    )
}

/**
 * Callers may replace the default label, which is resolved from a string resource during
 * composition.
 */
@Composable
fun DetailIcon(
    modifier: Modifier = Modifier,
    contentDescription: String = stringResource(id = ComposeR.string.detail)
) {
    // Unlike the back and share icons, this one is tinted with the scheme's surface color instead
    // of primary.
    Icon(
        painter = painterResource(id = ComposeR.drawable.ic_preview),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = MaterialTheme.colorScheme.surface,
    )
}
