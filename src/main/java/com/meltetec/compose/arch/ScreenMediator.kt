package com.meltetec.compose.arch

import androidx.compose.runtime.Composable

/**
 * The render half of a compose screen.
 *
 * [routeForMediator] resolves a [ScreenMediator] per back-stack entry and calls [Screen].
 */
interface ScreenMediator {
    /**
     * Renders the screen.
     *
     * The implementation may use the [scaffoldState] to add its own [androidx.compose.material3.Scaffold] logic.
     */
    @Composable
    fun Screen(scaffoldState: FeatureScaffoldState) {}
}
