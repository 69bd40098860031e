package com.meltetec.android.mcm.core.idlingresource

import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.idling.CountingIdlingResource
import com.meltetec.android.mcm.util.throwIllegalArgumentExceptionOnDebug

// Base idling resource backed by a CountingIdlingResource supplied by the subclass
abstract class IdlingResource {

    // Initialize method ensures that every time the resource is created that is properly instantiated.
    init {
        // Runs during base construction, before subclass initializers. An implementation should
        // assign a lateinit field here, since a field with its own initializer would overwrite
        // this value.
        initializeResource()
    }

    fun increment() {
        countingIdlingResource().increment()
    }

    fun decrement() {
        // An idle counter is at zero, so decrementing it would push the count below zero.
        if (countingIdlingResource().isIdleNow) {
            throwIllegalArgumentExceptionOnDebug("Tried to decrement a non-incremented idling resource.")
        } else {
            countingIdlingResource().decrement()
        }
    }

    fun registerResource() {
        // Register resource with Espresso
        IdlingRegistry.getInstance().register(countingIdlingResource())
    }

    fun unregisterResource() {
        // De-register resource from Espresso
        IdlingRegistry.getInstance().unregister(countingIdlingResource())
    }

    abstract fun initializeResource()

    abstract fun countingIdlingResource(): CountingIdlingResource
}
