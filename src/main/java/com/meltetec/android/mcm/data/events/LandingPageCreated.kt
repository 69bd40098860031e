package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.ui.home.master.campaigns.LandingPagePublishedUiItem

/**
 * triggered on creating a new landingPage
 **/
data class LandingPageCreated(
    val landingPagePublishedUiItem: LandingPagePublishedUiItem
)
