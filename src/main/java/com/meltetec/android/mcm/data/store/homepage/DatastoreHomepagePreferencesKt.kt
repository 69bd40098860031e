@file:JvmName("DatastoreHomepagePreferencesKt")

package com.meltetec.android.mcm.data.store.homepage

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Sets the default order of the Home Screen Sections
 */
val defaultHomeScreenSections: PersistentList<HomeScreenSection> =
    persistentListOf(
        HomeScreenSection.SUMMARY,
        HomeScreenSection.TOOLS_FOR_YOU,
        HomeScreenSection.RECENTLY_COMPLETED,
        HomeScreenSection.ONGOING
    )
