package com.meltetec.android.mcm.ui.commerce.arch

import androidx.compose.runtime.Composable

/**
 * Joins a screen's view model to its composable: the graph calls content with the host's scaffold.
 */
class ScreenMediator(val content: @Composable (FeatureScaffoldState) -> Unit)
