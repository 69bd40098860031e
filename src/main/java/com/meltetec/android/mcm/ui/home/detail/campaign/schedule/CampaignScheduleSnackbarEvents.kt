/*
 * Two one-off snackbar messages that the schedule screen maps to string resources.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

sealed interface CampaignScheduleSnackbarEvents {
    data object InvalidDateTimeError : CampaignScheduleSnackbarEvents
    data object ScheduleFailure : CampaignScheduleSnackbarEvents
}
