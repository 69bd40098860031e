/*
 * Adapts a plain function into an Observer, so that two adapters wrapping the same function
 * compare equal and hash alike.
 */
package com.intuit.identity.partnerauth

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer wrapper whose equality and hash code delegate to the wrapped function.
 */
class ObserverAdapter<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> = function
    override fun onChanged(value: T) = function(value)
    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, not only to
     * other ObserverAdapter instances.
     */
    override fun equals(that: Any?): Boolean = when {
        else -> that is Observer<*> && that is FunctionAdapter &&
                functionDelegate == that.functionDelegate
    }
    /**
     * Hashing uses the same delegate as equals, keeping the two consistent.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
