/*
 * Dagger component that injects the journey report fragment, depending on the logged-in component
 * for shared services. Each INITIALIZER call builds a fresh component from the given context.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.content.Context

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Component

@Component(dependencies = [LoggedInComponent::class], modules = [(CustomerJourneyModule::class)])
interface CustomerJourneyComponent {

    fun inject(fragment: CustomerJourneyReportFragment)

    companion object {
        val INITIALIZER = { context: Context ->
            DaggerCustomerJourneyComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
                .build()
        }
    }
}
