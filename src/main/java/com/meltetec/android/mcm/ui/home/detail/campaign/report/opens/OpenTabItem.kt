package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens

import com.meltetec.android.mcm.api.value.GroupedOpenLocation
import com.meltetec.android.mcm.api.value.OpenMember
import java.util.UUID

/**
 * Sealed type for the items paged into the report opens and locations tabs
 */
sealed interface OpenTabItem {
    data class Location(val openLocation: GroupedOpenLocation) : OpenTabItem
    data class Open(val openMember: OpenMember) : OpenTabItem {
        /**
         * Random per instance and not part of equals, so a rebuilt Open with equal data gets a new
         * key.
         */
        val uuid: String = UUID.randomUUID().toString()
    }

    /**
     * Locations are keyed by country code, so each code should appear only once in a page list.
     */
    fun key(): String {
        return when (this) {
            is Location -> this.openLocation.countryCode
            is Open -> this.uuid
        }
    }
}
