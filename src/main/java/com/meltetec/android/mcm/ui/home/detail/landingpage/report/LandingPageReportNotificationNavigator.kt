/*
 * Holds the outreach id that a notification needs to open the landing page report, and turns it
 * into a Gson JSON string, the report screen's fragment arguments, or a Parcel holding only that
 * id.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator

class LandingPageReportNotificationNavigator(@JvmField val outreachId: String) : NotificationNavigator {

    override fun toJson(): String {
        return Gson().toJson(this, LandingPageReportNotificationNavigator::class.java)
    }

    override fun toBundle(): Bundle {
        // Uses the argsReports variant of the fragment arguments, so the bundle is built for the
        // reports view of the landing page screen.
        return LandingPageReportFragment_Arguments.argsReports(outreachId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(outreachId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LandingPageReportNotificationNavigator> {
        override fun createFromParcel(parcel: Parcel): LandingPageReportNotificationNavigator {
            // A parcel without the id fails on !! rather than passing a null into the non-null
            // outreachId.
            return LandingPageReportNotificationNavigator(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LandingPageReportNotificationNavigator?> {
            return arrayOfNulls(size)
        }
    }
}
