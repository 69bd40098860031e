package com.meltetec.android.mcm

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import timber.log.Timber

/**
 * Returns the associated [NavController] with the fragment's root view.
 */
fun Fragment.getNavController(): NavController? = when (this) {
  is NavHostFragment -> navController
  else -> {
    // findNavController throws IllegalStateException when no NavController is reachable, so
    // callers get null and must handle it.
    try {
      findNavController()
    } catch (ise: IllegalStateException) {
      // NavController has not been set (yet), return null.
      Timber.e(ise, "Fragment $this does not have a NavController set")
      null
    }
  }
}
