/*
 * Hands out in-memory numbers for this process, starting at 1; after returning Int.MAX_VALUE it
 * restarts at 1.
 */
package com.intuit.identity.internal.analytics

internal object ProcessSequencer {

    var currentValue = 1

    @Synchronized
    fun nextValue(): Int {
        return currentValue.also {
            if (currentValue < Int.MAX_VALUE) {
                currentValue++
            }
            else {
                currentValue = 1
            }
        }
    }
}
