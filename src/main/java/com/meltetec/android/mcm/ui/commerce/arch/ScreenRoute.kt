/*
 * Bundles a route path with its navigation arguments and deep links, both empty unless given.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

data class ScreenRoute(
    val path: String,
    val arguments: List<NamedNavArgument> = emptyList(),
    val deepLinks: List<NavDeepLink> = emptyList()
)
