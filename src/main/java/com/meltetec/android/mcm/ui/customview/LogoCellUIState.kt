/*
 * A sealed hierarchy, so LabeledLogoCell can check states with exhaustive matching.
 */
package com.meltetec.android.mcm.ui.customview

sealed class LogoCellUIState
