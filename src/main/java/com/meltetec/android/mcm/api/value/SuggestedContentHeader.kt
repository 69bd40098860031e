/*
 * A section title row for an Explore list, with fixed view type 4.
 */
package com.meltetec.android.mcm.api.value

data class SuggestedContentHeader(
    val title: String
) : ExploreListItem {

    override val itemType: Int get() = 4
}
