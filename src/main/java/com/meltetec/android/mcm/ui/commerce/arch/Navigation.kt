/*
 * Extension helpers read a named navigation argument as a string from a back stack entry's
 * arguments bundle.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry

internal class Navigation {
    companion object {
        fun NamedNavArgument.optional(entry: NavBackStackEntry): String? {
            return entry.arguments?.getString(name)
        }

        fun NamedNavArgument.required(entry: NavBackStackEntry): String {
            // A missing arguments bundle and a missing key both land here as
            // IllegalArgumentException.
            return optional(entry) ?: throw IllegalArgumentException("$name is a required parameter...")
        }
    }
}
