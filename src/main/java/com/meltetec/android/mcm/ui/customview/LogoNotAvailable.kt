/*
 * Marks the logo cell state used when no logo URL exists.
 */
package com.meltetec.android.mcm.ui.customview

object LogoNotAvailable : LogoCellUIState()
