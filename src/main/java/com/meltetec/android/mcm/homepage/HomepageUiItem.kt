/*
 * Turns loaded homepage data and the user's role into the yes/no display decisions the homepage
 * needs. Each check reads fixed constructor values, so answers never change for one instance.
 */
package com.meltetec.android.mcm.homepage

import com.meltetec.android.mcm.api.value.DefaultListResponse
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.api.value.homepage.HomepageData
import com.meltetec.android.mcm.api.value.homepage.Metric
import com.meltetec.android.mcm.homepage.carousel.CarouselItem

data class HomepageUiItem(
        val homepageData: HomepageData,
        val role: Role,
        val defaultListResponse: DefaultListResponse,
        val carouselItems: List<CarouselItem>) {

    /**
     * Copied once at construction, so it matches the flag inside homepageData.
     */
    val showNoListsScreen = homepageData.showNoListsScreen

    fun shouldShowAudienceEmptyState(): Boolean {
        return homepageData.showNoContactsScreen || homepageData.showNoListsScreen
    }

    /**
     * True only when the role ranks below MANAGER and the no-lists screen is shown.
     */
    fun roleRestrictsAudienceEmptyStateActionForNoLists(): Boolean {
        return !role.atLeast(Role.MANAGER) && homepageData.showNoListsScreen
    }

    fun roleRestrictsAudienceEmptyStateActionForNoContacts(): Boolean {
        return !role.atLeast(Role.MANAGER) && homepageData.showNoContactsScreen
    }

    fun shouldShowOngoingSection(): Boolean {
        // Needs both a non-empty ongoing list and at least AUTHOR; either alone gives false.
        return (!homepageData.ongoingTypeSafe().isEmpty() && role.atLeast(Role.AUTHOR))
    }

    /**
     * The carousel shows only for roles allowed to see it.
     */
    fun shouldHomepageDisplayCarousel(): Boolean = role.canViewHomepageCarousel()

    fun shouldShowActivityButton(): Boolean {
        return role.atLeast(Role.MANAGER)
    }

    fun roleRestrictsCampaignCreation(): Boolean {
        return !role.atLeast(Role.AUTHOR)
    }

    // The last metric with a matching position wins.
    fun getMetricAtPosition(position: Int): Metric? {
        // For metrics at positions 1, 2, 1, asking for 1 returns the third one; with no match or
        // an empty list the result is null.
        return homepageData.metrics.fold<Metric, Metric?>(null) { current, it -> if (it.positionNumber == position) it else current }
    }
}
