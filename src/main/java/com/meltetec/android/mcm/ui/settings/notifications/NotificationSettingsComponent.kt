/*
 * Dagger component that injects the three notification fragments, using dependencies supplied by
 * LoggedInComponent. INITIALIZER builds it from a fragment, starting LoggedInComponent from that
 * fragment's context.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import androidx.fragment.app.Fragment

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
internal interface NotificationSettingsComponent {
    fun inject(fragment: NotificationSettingsFragment)
    fun inject(fragment: NotificationResurrectionFragment)
    fun inject(fragment: NewNotificationResurrectionFragment)

    companion object {
        val INITIALIZER: (Fragment) -> NotificationSettingsComponent = { fragment ->
            DaggerNotificationSettingsComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.context))
                .build()
        }
    }
}
