package com.meltetec.android.mcm.shell

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

import com.meltetec.android.mcm.getNavController
import com.meltetec.mailchimp.R

fun Fragment.navigateUp() {
    getNavController()?.navigateUp()
}



fun Fragment.navigate(
    action: NavDirections,
    navOptions: NavOptions? = getBaseNavOptions().build(),
    setCurrentFragmentAsTarget: Boolean = false
) {
    // Does nothing when no nav controller is found.
    getNavController()?.apply {
        navigate(action, navOptions)
        // Runs after navigate, so the flag lands on the new destination's back stack entry, not on
        // the calling fragment's.
        if (setCurrentFragmentAsTarget) currentBackStackEntry?.savedStateHandle?.set("Nav.TargetDestination", true)
    }
}

fun Fragment.navigate(
    actionResId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = getBaseNavOptions().build(),
    setCurrentFragmentAsTarget: Boolean = false
) {
    getNavController()?.apply {
        navigate(actionResId, args, navOptions)
        if (setCurrentFragmentAsTarget) currentBackStackEntry?.savedStateHandle?.set("Nav.TargetDestination", true)
    }
}

/**
 * Returns a builder so callers can add options; forward moves use app animations, pops use
 * platform ones.
 */
fun getBaseNavOptions(): NavOptions.Builder {
    return NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in_right)
        .setExitAnim(R.anim.slide_out_left)
        .setPopEnterAnim(android.R.anim.slide_in_left)
        .setPopExitAnim(android.R.anim.slide_out_right)
}
