/*
 * Carries a single Joda DateTime as the time for a schedule action.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import org.joda.time.DateTime

data class CampaignScheduleActionUiItem(
    val scheduleTime: DateTime,
)
