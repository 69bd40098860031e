package com.meltetec.android.mcm.data.store.homepage

import kotlinx.serialization.Serializable

/**
 * Defines the various section for the Home Screen
 */
@Serializable
enum class HomeScreenSection {
    /**
     * Saved by constant name, so renaming one makes stored orders fall back to the default.
     */
    SUMMARY,
    TOOLS_FOR_YOU,
    RECENTLY_COMPLETED,
    ONGOING
}
