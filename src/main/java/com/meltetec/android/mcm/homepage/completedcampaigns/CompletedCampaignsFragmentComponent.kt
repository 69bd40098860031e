/*
 * Dagger component that injects CompletedCampaignsFragment and takes its bindings from
 * LoggedInComponent.
 */
package com.meltetec.android.mcm.homepage.completedcampaigns

import androidx.fragment.app.Fragment
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
    dependencies = [LoggedInComponent::class]
)
interface CompletedCampaignsFragmentComponent {
    fun inject(fragment: CompletedCampaignsFragment)

    companion object {
        // Builds a new component on each call from the fragment's context, which is null before
        // attachment, so it must be called once the fragment is attached.
        val INITIALIZER: (Fragment) -> CompletedCampaignsFragmentComponent = { completedCampaignsFragment ->
            DaggerCompletedCampaignsFragmentComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(completedCampaignsFragment.context))
                .build()
        }
    }
}
