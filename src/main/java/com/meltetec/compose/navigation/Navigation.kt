package com.meltetec.compose.navigation

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry

/** Reads a route's string arguments from the back-stack entry a ScreenRoute's destination was reached with. */
object Navigation {
    fun optional(argument: NamedNavArgument, entry: NavBackStackEntry): String? =
        entry.arguments?.getString(argument.name)

    /** Throws IllegalArgumentException when the entry lacks the argument. */
    fun required(argument: NamedNavArgument, entry: NavBackStackEntry): String =
        optional(argument, entry) ?: throw IllegalArgumentException("${argument.name} is a required parameter")
}
