/*
 * Dagger component that injects CreateCampaignFragment, taking its bindings from the logged-in
 * component.
 */
package com.meltetec.android.mcm.ui.home.master.campaigns.createcampaign

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface CreateCampaignComponent {
    fun inject(createCampaignFragment: CreateCampaignFragment)

    companion object {
        // Builds a new component on every call, initializing the parent from the fragment's
        // context as read at that moment.
        val INITIALIZER: (CreateCampaignFragment) -> CreateCampaignComponent = { createCampaignFragment ->
            DaggerCreateCampaignComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(createCampaignFragment.context))
                .build()
        }
    }
}
