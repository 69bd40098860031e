package com.intuit.iip.common.util

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

internal fun Context.lifecycleOwner(): LifecycleOwner? {
    var curContext = this
    // The depth limit caps how many wrapper layers are unwrapped. Any context chain therefore ends
    // the loop after 20 steps, and null is returned if no LifecycleOwner was found.
    var maxDepth = 20
    while (maxDepth-- > 0 && curContext !is LifecycleOwner) {
        // Stop unwrapping once the context is no longer a wrapper
        curContext = (curContext as? ContextWrapper)?.baseContext ?: break
    }
    return if (curContext is LifecycleOwner) {
        curContext
    } else null
}
