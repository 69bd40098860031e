/*
 * Gives each cell look its title and value text styles, held as composable lambdas so each style
 * is read from ExtendedTheme only when called inside composition.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.meltetec.android.uicomponents.compose.theme.ExtendedTheme

enum class OneLineDataCellTheme(
    val titleStyle: @Composable () -> TextStyle,
    val valueStyle: @Composable () -> TextStyle,
    val primaryActionValue: Boolean = true
) {
    DEFAULT(
        titleStyle = { ExtendedTheme.typography.bodySecondary },
        valueStyle = { ExtendedTheme.typography.subHeadingPrimary }
    ),
    PAGED_LIST(
        titleStyle = { ExtendedTheme.typography.caption2Primary },
        valueStyle = { ExtendedTheme.typography.caption1Primary }
    ),
    /**
     * LINK is the only entry that sets primaryActionValue to false; the others keep the true
     * default.
     */
    LINK(
        titleStyle = { ExtendedTheme.typography.primary_action_text },
        valueStyle = { ExtendedTheme.typography.bodySecondary },
        primaryActionValue = false
    )
}
