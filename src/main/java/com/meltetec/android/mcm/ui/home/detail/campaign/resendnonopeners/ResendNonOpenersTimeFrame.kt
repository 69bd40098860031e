/*
 * Buckets a send time by its age against now: under one day is SAME_DAY, under one week is
 * SAME_WEEK, otherwise LATE.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import org.joda.time.DateTime

enum class ResendNonOpenersTimeFrame {
    SAME_DAY,
    SAME_WEEK,
    LATE;

    companion object {
        /**
         * Joda reads a null instant as now, so a null time yields SAME_DAY.
         */
        fun fromSendTime(time: DateTime?) = DateTime.now().let {
            when {
                it.minusDays(1).isBefore(time) -> SAME_DAY
                it.minusWeeks(1).isBefore(time) -> SAME_WEEK
                else -> LATE
            }
        }
    }
}
