/*
 * Dagger component that injects EmailReportFragment and depends on the logged-in component.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport

import android.content.Context
import com.meltetec.android.mcm.LoggedInComponent
import dagger.Component

@Component(
    dependencies = [LoggedInComponent::class]
)
interface EmailReportComponent {
    fun inject(fragment: EmailReportFragment)

    companion object {
        // Each call builds the logged-in component from the context, then builds a new component
        // of this kind on top of it.
        val INITIALIZER: (Context) -> EmailReportComponent = { context ->
            DaggerEmailReportComponent.builder()
                .loggedInComponent(LoggedInComponent.INITIALIZER.init(context)).build()
        }
    }
}
