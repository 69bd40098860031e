/*
 * Marks the logo cell state in which loading the image failed.
 */
package com.meltetec.android.mcm.ui.customview

object Error : LogoCellUIState()
