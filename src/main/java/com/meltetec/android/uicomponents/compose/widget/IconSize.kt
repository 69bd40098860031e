/*
 * Maps two icon sizes to their dimensions, 12dp and 24dp.
 */
package com.meltetec.android.uicomponents.compose.widget

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class IconSize(val size: Dp) {
    SMALL(12.dp),
    NORMAL(24.dp),
}
