/*
 * Runs a suspending block each time the owner reaches RESUMED, cancels it when the owner leaves
 * RESUMED, and relaunches it on the next resume.
 */
package com.intuit.identity.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun LifecycleOwner.repeatOnResumed(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            block = block
        )
    }
}
