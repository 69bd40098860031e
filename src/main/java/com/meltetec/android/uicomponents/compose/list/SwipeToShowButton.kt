/*
 * Holds the label, icon resource id, colour and click callback for one list button.
 */
package com.meltetec.android.uicomponents.compose.list

import androidx.compose.ui.graphics.Color

data class SwipeToShowButton(
    val label: String,
    val icon: Int,
    val buttonColor: Color,
    val onClick: () -> Unit
)
