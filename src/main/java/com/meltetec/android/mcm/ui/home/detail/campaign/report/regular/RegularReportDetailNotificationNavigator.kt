/*
 * Carries the campaign and list ids that a push notification needs to open the regular report
 * detail screen, as a Gson JSON string, as fragment arguments, or as a Parcel. writeToParcel
 * stores campaignId first and listId second, and createFromParcel reads them back in that same
 * order, so reordering one side silently swaps the ids.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator

class RegularReportDetailNotificationNavigator(@JvmField val campaignId: String, @JvmField val listId: String) :
    NotificationNavigator {

    override fun toJson(): String {
        return Gson().toJson(this, RegularReportDetailNotificationNavigator::class.java)
    }

    override fun toBundle(): Bundle {
        return RegularReportDetailFragment_Arguments.args(campaignId, listId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(campaignId)
        dest.writeString(listId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegularReportDetailNotificationNavigator> {
        override fun createFromParcel(parcel: Parcel): RegularReportDetailNotificationNavigator {
            val campaignId = parcel.readString()
            val listId = parcel.readString()
            // A parcel that lacks either string fails on !! here rather than producing a navigator
            // whose non-null id is actually null.
            return RegularReportDetailNotificationNavigator(campaignId!!, listId!!)
        }

        override fun newArray(size: Int): Array<RegularReportDetailNotificationNavigator?> {
            return arrayOfNulls(size)
        }
    }
}
