/*
 * Builds the Dagger graph that injects the postcard detail screen from the logged-in component's
 * bindings, resolved from the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface PostcardDetailComponent {

    fun inject(fragment: PostcardDetailFragment)

    companion object {

        // Each call builds a fresh component, so repeated calls give separate graphs.
        val INITIALIZER: (PostcardDetailFragment) -> PostcardDetailComponent = { fragment ->
            val loggedInComponent = LoggedInComponent.INITIALIZER.init(fragment.context)
            DaggerPostcardDetailComponent.builder()
                .loggedInComponent(loggedInComponent)
                .build()
        }
    }
}
