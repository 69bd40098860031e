/*
 * Dagger component that injects OneClickWelcomeFragment, taking its dependencies from the
 * logged-in component. INITIALIZER builds it from a logged-in component made with the fragment's
 * context.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome

import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface OneClickWelcomeComponent {

    fun inject(fragment: OneClickWelcomeFragment)

    companion object {
        val INITIALIZER: (OneClickWelcomeFragment) -> OneClickWelcomeComponent = { welcomeFragment ->
            DaggerOneClickWelcomeComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(welcomeFragment.context))
                .build()
        }
    }
}
