package com.meltetec.android.mcm.model

/**
 * Stores app usage details like last and current launch times as well as if the user has sent even one campaign.
 *
 * @param lastLaunch the time in millis of the last time the app was previously launched
 * @param currentLaunch the time in millis of the current app launch
 * @param hasSentOneCampaign true if the user has sent even one campaign, false otherwise
 */
data class AppUsage(
    val lastLaunch: Long = 0,
    val currentLaunch: Long = 0,
    val hasSentOneCampaign: Boolean = false
)
