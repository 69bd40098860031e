package com.meltetec.android.mcm.ui.customview

/**
 * Load in progress: only the spinner is visible in the cell.
 */
object Progress : LogoCellUIState()
