/*
 * Wraps the three ids given when the component is built and supplies each as a @Named binding. The
 * two String ids can only be told apart by their qualifier names.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.emaildetail

import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class AutomationEmailDetailModule(
    private val campaignId: String,
    private val workflowId: String,
    private val webId: Int
) {
    @Provides
    @Named("AutomationEmailDetailModule.CampaignId")
    fun providesCampaignId(): String {
        return campaignId
    }

    @Provides
    @Named("AutomationEmailDetailModule.WorkflowId")
    fun providesWorkflowId(): String {
        return workflowId
    }

    /**
     * The web id is an Int, unlike the two String ids.
     */
    @Provides
    @Named("AutomationEmailDetailModule.WebId")
    fun providesWebId(): Int {
        return webId
    }

    companion object
}
