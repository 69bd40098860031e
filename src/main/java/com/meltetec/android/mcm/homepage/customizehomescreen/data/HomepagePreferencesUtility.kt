/*
 * Converts a stored homepage section into the matching entry of this module's section enum.
 */
package com.meltetec.android.mcm.homepage.customizehomescreen.data

import com.meltetec.android.mcm.data.store.homepage.HomeScreenSection

fun HomeScreenSection.toHomeScreenSectionOfLocalModule() =
    when (this) {
        HomeScreenSection.SUMMARY -> LocalHomeScreenSection.SUMMARY
        HomeScreenSection.TOOLS_FOR_YOU -> LocalHomeScreenSection.TOOLS_FOR_YOU
        HomeScreenSection.ONGOING -> LocalHomeScreenSection.ONGOING
        HomeScreenSection.RECENTLY_COMPLETED -> LocalHomeScreenSection.RECENTLY_COMPLETED
    }
