package com.intuit.spc.authorization.ui.signup

import androidx.lifecycle.Observer

/**
 * Adapts a single-parameter function to an [Observer]; observers wrapping the same function are equal
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) = function(t)

    /**
     * A fresh wrapper of the same function matches one already registered, for example when
     * removing observers.
     */
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
