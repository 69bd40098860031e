/*
 * A Dagger component that depends on LoggedInComponent and injects FeatureFlagsFragment.
 * INITIALIZER builds it from a fragment's context.
 */
package com.meltetec.android.mcm.ui.settings.featureflags

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface FeatureFlagsComponent {

    companion object {
        /**
         * Reads Fragment.context, which is null until the fragment is attached.
         */
        val INITIALIZER: (Fragment) -> FeatureFlagsComponent = { featureFlagsFragment ->
            val loggedInComponent = LoggedInComponent.INITIALIZER.init(featureFlagsFragment.context)

            DaggerFeatureFlagsComponent.builder()
                .loggedInComponent(loggedInComponent)
                .build()
        }
    }

    fun inject(fragment: FeatureFlagsFragment)
}
