/*
 * Lists the places a marketing-tips flow can start from, each with an entry-point label and a
 * separate analytics label, and sends values through a Parcel. writeToParcel stores only the
 * ordinal, and CREATOR reads it back as an index into values(), so reordering or inserting
 * constants changes what an already written parcel decodes to.
 */
package com.meltetec.android.mcm.navigator

import android.os.Parcel
import android.os.Parcelable

/**
 * These entry point values determine different behaviors:
 *
 * @property analyticsSource the source of the event as logged in event analytics
 */
enum class MarketingTipsEntryPoint(
    private val entryPointString: String,
    /**
     * Use [analyticsSource] for logging an entry point
     */
    private val analyticsSource: String
) : Parcelable {
    NOTIFICATION("mobile notification", "Notification"),
    EXPLORE("mobile app explore card", "Explore"),
    LIST_DETAILS("mobile app list details", "List Details"),
    HOMEPAGE("mobile app homepage", "Homepage"),
    AUDIENCE_TAB("mobile app audience tab", "Audience Tab"),
    CAMPAIGN_DETAILS("mobile app campaign details", "Campaign Details"),
    REPORT_DETAILS("mobile app report details", "Report Details");

    fun entryPointString(): String = entryPointString
    fun analyticsSource(): String = analyticsSource
    /**
     * Only EXPLORE and HOMEPAGE count as suggested actions; every other constant returns false.
     */
    fun isSuggestedAction() = this == EXPLORE || this == HOMEPAGE

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<MarketingTipsEntryPoint> {
        override fun createFromParcel(parcel: Parcel): MarketingTipsEntryPoint {
            // values() has seven constants, so any int read outside 0..6 throws
            // ArrayIndexOutOfBoundsException instead of returning a default.
            return MarketingTipsEntryPoint.values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<out MarketingTipsEntryPoint?> {
            return arrayOfNulls(size)
        }
    }
}
