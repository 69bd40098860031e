/*
 * Dagger module that provides its constructor's campaign id as a String named
 * AdDetailModule.CampaignId.
 */
package com.meltetec.android.mcm.ui.home.detail.ad

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class AdDetailModule(private val campaignId: String) {

    @Provides @Named("AdDetailModule.CampaignId")
    fun providesCampaignId(): String = campaignId

    companion object

}
