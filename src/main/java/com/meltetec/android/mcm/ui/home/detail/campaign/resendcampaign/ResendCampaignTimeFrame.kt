/*
 * Sorts a campaign's send time into a same-day, same-week or later bucket relative to now.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign

import org.joda.time.DateTime

enum class ResendCampaignTimeFrame {
    SAME_DAY,
    SAME_WEEK,
    LATE;

    companion object {
        fun fromSendTime(sendTime: DateTime?): ResendCampaignTimeFrame {
            val currentTime = DateTime.now()
            return when {
                // The comparisons are strict: a send 30 hours ago fails the day check and passes
                // the week check, giving SAME_WEEK.
                currentTime.minusDays(1).isBefore(sendTime) -> SAME_DAY
                currentTime.minusWeeks(1).isBefore(sendTime) -> SAME_WEEK
                else -> LATE
            }
        }
    }
}
