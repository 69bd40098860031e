/*
 * Exposes extended typography and colors through composable-only getters, each reading its local's
 * current value.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.runtime.Composable

object ExtendedTheme {
    val typography: ExtendedTypography
        @Composable get() = localExtendedTypography.current

    val colors: ExtendedColors
        @Composable get() = localExtendedColors.current
}
