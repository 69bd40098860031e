/*
 * Dagger component that injects CampaignScheduleFragment using bindings from LoggedInComponent.
 * INITIALIZER builds a fresh component each call from the fragment's context.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
    dependencies = [
        LoggedInComponent::class,
    ]
)
interface CampaignScheduleComponent {
    fun inject(fragment: CampaignScheduleFragment)

    companion object {
        val INITIALIZER = { fragment: CampaignScheduleFragment ->
            DaggerCampaignScheduleComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
