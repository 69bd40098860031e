/*
 * A notification navigator that carries no data. Its JSON is Gson's output for an object without
 * fields, its bundle is empty, and it writes nothing to a parcel. Every instance is therefore
 * interchangeable with any other.
 */
package com.meltetec.android.mcm.homepage.activity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator

class HomeFragmentNotificationNavigator() : NotificationNavigator {
    override fun toJson(): String {
        return Gson().toJson(this, HomeFragmentNotificationNavigator::class.java)
    }

    override fun toBundle(): Bundle {
        return Bundle()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) { }

    companion object CREATOR : Parcelable.Creator<HomeFragmentNotificationNavigator> {
        /**
         * The parcel is not read, which matches writeToParcel writing nothing. If fields are ever
         * added, both methods must be changed together.
         */
        override fun createFromParcel(parcel: Parcel): HomeFragmentNotificationNavigator {
            return HomeFragmentNotificationNavigator()
        }

        override fun newArray(size: Int): Array<HomeFragmentNotificationNavigator?> {
            return arrayOfNulls(size)
        }
    }
}
