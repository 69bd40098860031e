/*
 * Reads and updates the app usage and feedback modal usage records, each stored in its own
 * MCPreference. Every update reads the current record, copies it with only the named fields
 * changed and writes it back, so all other fields keep their stored values.
 */
package com.meltetec.android.mcm.feedback

import com.meltetec.android.mcm.model.AppUsage
import com.meltetec.android.mcm.model.FeedbackModalUsage
import com.meltetec.android.mcm.util.MCPreference

class FeedbackRepository(
    private val appUsagePref: MCPreference<AppUsage>,
    private val feedbackModalUsage: MCPreference<FeedbackModalUsage>,
) {
    /**
     * These custom getters call get() on each access, so a read made after any set sees the new
     * value.
     */
    val appUsage: AppUsage get() = appUsagePref.get()
    val modalUsage: FeedbackModalUsage get() = feedbackModalUsage.get()

    fun updateModalTimes(lastShown: Long, repromptTime: Long) {
        feedbackModalUsage.set(modalUsage.copy(
            lastShownModal = lastShown,
            desiredRepromptTime = repromptTime,
        ))
    }

    fun setTriggerActionOccurred(triggerActionOccurred: Boolean) {
        feedbackModalUsage.set(modalUsage.copy(
            triggerActionOccurred = triggerActionOccurred,
        ))
    }

    fun setHasSentOneCampaign(hasSent: Boolean) {
        appUsagePref.set(appUsage.copy(hasSentOneCampaign = hasSent))
    }
}
