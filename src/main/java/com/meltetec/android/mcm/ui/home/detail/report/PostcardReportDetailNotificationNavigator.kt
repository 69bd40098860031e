/*
 * Carries a postcard id through notification handling and turns it into the postcard report detail
 * fragment's arguments, into JSON through Gson, or into a Parcel. The parcel form holds only that
 * one string, which writeToParcel writes and CREATOR reads back in the same order.
 */
package com.meltetec.android.mcm.ui.home.detail.report

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator

class PostcardReportDetailNotificationNavigator(
    private val postcardId: String
) : NotificationNavigator {

    override fun toJson(): String {
        return Gson().toJson(this, PostcardReportDetailNotificationNavigator::class.java)
    }

    override fun toBundle(): Bundle =
        PostcardReportDetailFragment_Arguments.args(postcardId)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(postcardId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostcardReportDetailNotificationNavigator> {
        override fun createFromParcel(parcel: Parcel): PostcardReportDetailNotificationNavigator {
            // A null string here, such as from a parcel not written by writeToParcel, throws
            // instead of building a navigator with no id.
            val postcardId = parcel.readString()!!
            return PostcardReportDetailNotificationNavigator(postcardId)
        }

        override fun newArray(size: Int): Array<PostcardReportDetailNotificationNavigator?> {
            return arrayOfNulls(size)
        }
    }
}
