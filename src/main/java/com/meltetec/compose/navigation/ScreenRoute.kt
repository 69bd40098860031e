package com.meltetec.compose.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * A Compose destination: its route path with NavType argument and deep-link declarations, as
 * NavGraphBuilder.routeForMediator registers it.
 */
data class ScreenRoute(
    val path: String,
    val arguments: List<NamedNavArgument> = emptyList(),
    val deepLinks: List<NavDeepLink> = emptyList()
)
