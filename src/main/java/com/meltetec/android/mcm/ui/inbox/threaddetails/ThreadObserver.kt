/*
 * Adapts a lambda to a LiveData Observer by passing each changed value straight to it.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import androidx.lifecycle.Observer

internal class ThreadObserver(val function: (Any?) -> Unit) : Observer<Any?>{

    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of one function count as the
     * same observer.
     */
    override fun equals(other: Any?): Boolean {
        return other is ThreadObserver && this.function == other.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }


}
