/*
 * Dagger component for the preflight screen that injects CampaignPreFlightFragment. Its bindings
 * come from LoggedInComponent, plus the nav bundle supplied through PreFlightModule.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(
        dependencies = arrayOf(LoggedInComponent::class),
        modules = arrayOf(PreFlightModule::class))
interface PreFlightComponent{
    fun inject(fragment: CampaignPreFlightFragment)

    companion object {
        // Builds a new component on each call, wrapping the given bundle in a fresh module and
        // taking the logged-in component from the fragment's context.
        val INITIALIZER:(CampaignPreFlightFragment,PreflightNavBundle)->
        PreFlightComponent = { fragment,campaign -> DaggerPreFlightComponent.builder()
                .preFlightModule(PreFlightModule(campaign))
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
