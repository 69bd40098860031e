/*
 * Holds the base, overlay and track colors as one data-class value with value equality and copy.
 */
package com.meltetec.android.uicomponents.compose.theme

import androidx.compose.ui.graphics.Color

data class TouchAndHoldButtonColors(val baseColor: Color, val overlayColor: Color, val trackColor: Color)
