/*
 * Supplies the journey report service built on the logged-in HTTP client. Since it has no scope
 * annotation, Dagger creates a new service for each injection.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import com.meltetec.android.mcm.LoggedInComponent

import dagger.Module
import dagger.Provides

import mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService

@Module
class CustomerJourneyModule {

    @Provides
    fun provideCustomerJourneyReportService(loggedInComponent: LoggedInComponent): CustomerJourneyReportService {
        val client = loggedInComponent.autolyseHttpClient()
        return CustomerJourneyReportService.AutoService(client)
    }
}
