package com.meltetec.android.mcm.ui.home.detail.campaign.highfives

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
    dependencies = [
        LoggedInComponent::class,
    ]
)
interface HighFivesComponent {
    fun inject(fragment: SentOutreachFragment)

    companion object {
        // Builds a new component on each call, while the fragment is attached.
        val INITIALIZER = { fragment: SentOutreachFragment ->
            DaggerHighFivesComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
