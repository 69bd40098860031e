/*
 * Keeps the stored AppUsage preference, reading it whole and writing changes back as an updated
 * copy.
 */
package com.meltetec.android.mcm.feedback.survey

import com.meltetec.android.mcm.model.AppUsage
import com.meltetec.android.mcm.util.MCPreference

import javax.inject.Inject

class QualtricsRepository @Inject constructor(
    private val appUsage: MCPreference<AppUsage>
) {
    fun getAppUsage(): AppUsage = appUsage.get()

    fun setHasSentOneCampaign(hasSent: Boolean) {
        // Only hasSentOneCampaign changes and every other AppUsage field is kept.
        appUsage.set(getAppUsage().copy(hasSentOneCampaign = hasSent))
    }
}
