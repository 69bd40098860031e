/*
 * Pairs each homepage section with its view id, its title string for the customize screen and a
 * fixed default position.
 */
package com.meltetec.android.mcm.homepage.customizehomescreen.data

import com.meltetec.android.mcm.homepage.R

/**
 * Each defaultId equals the entry's place in this declaration, 0 to 3, so reordering entries
 * without renumbering makes them differ.
 */
enum class LocalHomeScreenSection(
    val sectionId: Int,
    val sectionTitle: Int,
    val defaultId: Int
) {
    SUMMARY(
        R.id.statsView,
        R.string.customize_section_summary,
        0
    ),
    TOOLS_FOR_YOU(
        R.id.home_carousel,
        R.string.customize_section_tools_for_you,
        1
    ),
    RECENTLY_COMPLETED(
        R.id.recentView,
        R.string.customize_section_recently_completed,
        2
    ),
    ONGOING(
        R.id.ongoingView,
        R.string.customize_section_ongoing,
        3
    )
}
