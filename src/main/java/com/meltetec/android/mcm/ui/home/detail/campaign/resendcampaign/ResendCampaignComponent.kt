/*
 * Dagger component that injects ResendCampaignFragment with dependencies taken from
 * LoggedInComponent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface ResendCampaignComponent {

    fun inject(fragment: ResendCampaignFragment)

    companion object {
        // Each call builds a new component whose LoggedInComponent is initialized from the
        // fragment's context.
        val INITIALIZER = { fragment: ResendCampaignFragment ->
            DaggerResendCampaignComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                    .build()
        }
    }
}
