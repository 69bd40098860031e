/*
 * Adds Fragment helpers for the Navigation component. Both navigate overloads get a NavController
 * through getNavController and do nothing when there is none. They can mark the current back-stack
 * entry's SavedStateHandle with Nav.ExtraTargetDestination, then navigate with the slide
 * animations from getBaseNavOptions by default.
 */
package com.meltetec.android.mcm

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.mailchimp.R

fun Fragment.navigate(
    actionId: Int,
    args: Bundle? = null,
    navOptions: NavOptions = getBaseNavOptions().build(),
    markTarget: Boolean = false,
) {
    getNavController()?.run {
        // The flag is written before navigating, so it lands on the entry being left rather than
        // on the new destination.
        if (markTarget) currentBackStackEntry?.savedStateHandle?.set(Nav.ExtraTargetDestination, true)
        navigate(actionId, args, navOptions)
    }
}

fun Fragment.navigate(
    directions: NavDirections,
    navOptions: NavOptions = getBaseNavOptions().build(),
    markTarget: Boolean = false
) {
    getNavController()?.run {
        if (markTarget) currentBackStackEntry?.savedStateHandle?.set(Nav.ExtraTargetDestination, true)
        navigate(directions, navOptions)
    }
}

/**
 * Returns an unbuilt builder so callers can change options before build(); push animations come
 * from app resources, pop animations from the platform.
 */
fun getBaseNavOptions(): NavOptions.Builder {
    return NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(android.R.anim.slide_in_left)
        .setPopExitAnim(android.R.anim.slide_out_right)
}

/**
 * Only BaseFragment and NavHostFragment yield a controller; any other fragment gets null, which
 * makes navigate a no-op.
 */
fun Fragment.getNavController(): NavController? {
    return when (this) {
        is BaseFragment -> navController
        is NavHostFragment -> navController
        else -> null
    }
}

class Nav {

    companion object {
        const val ExtraTargetDestination: String = "Nav.TargetDestination"
    }
}
