/*
 * Carries the outreach and list ids that a push notification needs to open the multivariate report
 * detail screen, in three forms: a Gson JSON string, fragment arguments for that screen, and a
 * Parcel. The parcel writes outreachId and then listId, and createFromParcel reads them back in
 * the same order, so the two methods must change together.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator

class MultivariateReportDetailNotificationNavigator(@JvmField val outreachId: String, @JvmField val listId: String) :
    NotificationNavigator {

    override fun toJson(): String {
        return Gson().toJson(this, MultivariateReportDetailNotificationNavigator::class.java)
    }

    override fun toBundle(): Bundle {
        return MultivariateReportDetailFragment_Arguments.args(outreachId, listId)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(outreachId)
        dest.writeString(listId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultivariateReportDetailNotificationNavigator> {
        override fun createFromParcel(parcel: Parcel): MultivariateReportDetailNotificationNavigator {
            val outreachId = parcel.readString()
            val listId = parcel.readString()
            // Both ids are non-null constructor parameters, so a parcel missing either string
            // fails on !! here instead of building a navigator with a null id.
            return MultivariateReportDetailNotificationNavigator(outreachId!!, listId!!)
        }

        override fun newArray(size: Int): Array<MultivariateReportDetailNotificationNavigator?> {
            return arrayOfNulls(size)
        }
    }
}
