/*
 * User inputs on the schedule screen: back, a chosen date, and a chosen time, each kept as a
 * separate Joda local value, plus the schedule request.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule

import org.joda.time.LocalDate
import org.joda.time.LocalTime

sealed interface CampaignScheduleEvent {
    data object BackPressed : CampaignScheduleEvent
    data class DatePicked(val localDate: LocalDate) : CampaignScheduleEvent
    data class TimePicked(val localTime: LocalTime) : CampaignScheduleEvent
    data object Schedule : CampaignScheduleEvent
}
