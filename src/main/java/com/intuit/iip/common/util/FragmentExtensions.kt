@file:JvmName("FragmentExtensions")

package com.intuit.iip.common.util

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.intuit.identity.Logger

/**
 * Pops the parentFragmentManager back stack if possible, rather than crashing the app,
 * which occurs when onSaveInstanceState has occurred on the fragment
 */
@Keep
fun Fragment.safePopParentBackStack() {
    // Popping the parent's fragment manager after its state has been saved throws an
    // IllegalStateException; catch it, log it and otherwise ignore it.
    try {
        // popBackStack only enqueues the pop. The state-loss check made at enqueue time is the
        // throw caught here.
        parentFragmentManager.popBackStack()
    } catch (e: IllegalStateException) {
        Logger.getInstance().logInfo("IllegalStateException popping fragment - it has already been saved - ignoring: ${e.stackTraceToString()}")
    }
}
