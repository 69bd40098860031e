/*
 * Holds the homepage payload that Gson reads: account flags, currency, an optional store, metrics,
 * and ongoing and recently completed outreach lists.
 */
package com.meltetec.android.mcm.api.value.homepage

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach

/**
 * Gson maps store, numberOfProducts, metrics and ongoing by their Kotlin names, since they carry
 * no SerializedName.
 */
data class HomepageData(
    @SerializedName("currency_code")
    val currencyCode: String,

    @SerializedName("show_no_contacts_screen")
    val showNoContactsScreen: Boolean,

    @SerializedName("show_no_lists_screen")
    val showNoListsScreen: Boolean,

    @SerializedName("is_ecomm_connected_user")
    val isEcommUser: Boolean,

    val store: Store?,

    val numberOfProducts: Int?,

    val metrics: List<Metric>,

    val ongoing: List<Outreach>,

    @SerializedName("recently_completed")
    val recentlyCompleted: List<Outreach>
) {

    fun ongoingTypeSafe(): List<Outreach> = ongoing

    /**
     * Drops metrics with a lifetime value and sorts the rest by positionNumber, keeping server
     * order on ties. For example, positions 3 and 1 plus a lifetime metric at 2 give 1, 3.
     */
    fun timeSlotStats(): List<Metric> =
        metrics.filter { !it.isLifetimeStat() }.sortedBy { it.positionNumber }
}
