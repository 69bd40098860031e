/*
 * Dagger component that fills ResendNonOpenersFragment's injected fields from LoggedInComponent;
 * INITIALIZER builds it with the fragment's context, which Android leaves null until the fragment
 * is attached.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class])
interface ResendNonOpenersComponent {
    fun inject(fragment: ResendNonOpenersFragment)

    companion object {
        val INITIALIZER = { resendNonOpenersFragment: ResendNonOpenersFragment ->
            DaggerResendNonOpenersComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(resendNonOpenersFragment.context))
                .build()
        }
    }
}
