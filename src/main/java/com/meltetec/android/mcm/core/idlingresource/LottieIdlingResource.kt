/*
 * Holds one shared Espresso counting idling resource in the companion object for tests that wait
 * on Lottie animations.
 */
package com.meltetec.android.mcm.core.idlingresource

import androidx.test.espresso.idling.CountingIdlingResource

/**
 * Idling resource for Lottie animations.
 */
class LottieIdlingResource {

    companion object : IdlingResource() {

        private lateinit var countingIdlingResource: CountingIdlingResource

        override fun initializeResource() {
            countingIdlingResource = CountingIdlingResource("LottieIdlingResource", true)
        }

        /**
         * Throws if read before initializeResource has set the lateinit field.
         */
        override fun countingIdlingResource(): CountingIdlingResource = countingIdlingResource
    }
}
