/*
 * Maps a journey status to the actions it allows. Draft and paused journeys can be started, and
 * only sending journeys can be paused. The primary action label follows the same three statuses
 * (start, pause, resume) and returns null for any other status.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.content.Context

import com.meltetec.android.mcm.api.value.OutreachStatus

data class CJBStatusUiItem(
    val status: OutreachStatus
) {
    fun canStartJourney() =
        status == OutreachStatus.DRAFT_AUTORESPONDER ||
            status == OutreachStatus.PAUSED

    fun canPauseJourney() =
        status == OutreachStatus.SENDING

    fun journeyPrimaryActionText(context: Context): String? =
        when (status) {
            OutreachStatus.DRAFT_AUTORESPONDER -> {
                context.getString(R.string.cjb_start_journey)
            }
            OutreachStatus.SENDING -> {
                context.getString(R.string.cjb_pause_journey)
            }
            OutreachStatus.PAUSED -> {
                context.getString(R.string.cjb_resume_journey)
            }
            else -> null
        }
}
