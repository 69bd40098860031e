package com.meltetec.android.mcm.data.store.homepage

import kotlinx.serialization.Serializable

/**
 * Defines the settings for the Home Screen
 */
@Serializable
data class DatastoreHomepagePreferences(
    val homepageSectionOrder: List<HomeScreenSection> = defaultHomeScreenSections
)
