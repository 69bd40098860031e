/*
 * Lists the two states of the stat customization UI, starting from INITIAL.
 */
package com.meltetec.android.mcm.ui.customerjourneys.composables

enum class CustomizeStatsUiState {
  INITIAL,
  SELECTING_REPLACEMENT,
}
