/*
 * Exposes the nav bundle passed at construction to Dagger injection.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

import dagger.Module
import dagger.Provides

@Module
class PreFlightModule(val campaign:PreflightNavBundle){

    @Provides
    fun providesCampaign() = campaign
}
