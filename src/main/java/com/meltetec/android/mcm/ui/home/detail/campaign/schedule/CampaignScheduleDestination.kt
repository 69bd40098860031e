/*
 * Navigation results of the schedule screen: go back, or succeed with campaign id, schedule time
 * and name.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import org.joda.time.DateTime

sealed interface CampaignScheduleDestination {
    data object Back : CampaignScheduleDestination

    data class ScheduleSuccess(
        val campaignId: String,
        val schedule: DateTime,
        val campaignName: String,
    ) : CampaignScheduleDestination
}
