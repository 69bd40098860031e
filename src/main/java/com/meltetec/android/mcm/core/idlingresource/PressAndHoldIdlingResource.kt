package com.meltetec.android.mcm.core.idlingresource

import androidx.test.espresso.idling.CountingIdlingResource

// Implementation for idling resource that tracks whether the button is being pressed and held
// or not.
class PressAndHoldIdlingResource {
    /**
     * The companion is one shared instance, so every caller moves the same counter.
     */
    companion object : IdlingResource() {

        private lateinit var countingIdlingResource: CountingIdlingResource

        override fun initializeResource() {
            // The true flag turns on debug logging of each count change.
            countingIdlingResource =
                CountingIdlingResource(PressAndHoldIdlingResource::class.java.simpleName, true)
        }

        override fun countingIdlingResource() = countingIdlingResource
    }
}
