/*
 * Dagger component that injects AppPrivacyFragment from a LoggedInComponent built from the
 * fragment's context; every call to INITIALIZER builds a new component.
 */
package com.meltetec.android.mcm.ui.settings.feedback.survey

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
internal interface AppPrivacyComponent {
    companion object {
        val INITIALIZER: (AppPrivacyFragment) -> AppPrivacyComponent = { fragment ->
            DaggerAppPrivacyComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }

    fun inject(fragment: AppPrivacyFragment)
}
