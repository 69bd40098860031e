/*
 * Marks the logo cell state in which the image loaded successfully.
 */
package com.meltetec.android.mcm.ui.customview

object LogoAvailable : LogoCellUIState()
