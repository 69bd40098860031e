/*
 * Dagger component that injects SuggestedContentDetailFragment using bindings from
 * LoggedInComponent; INITIALIZER builds one for a fragment.
 */
package com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface SuggestedContentDetailComponent {
    fun inject(fragment: SuggestedContentDetailFragment)

    companion object {
        // Builds a fresh component on each call, obtaining its LoggedInComponent dependency from
        // the fragment's context through LoggedInComponent.INITIALIZER.
        val INITIALIZER: (SuggestedContentDetailFragment) -> SuggestedContentDetailComponent = { fragment ->
            DaggerSuggestedContentDetailComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                    .build()
        }
    }
}
