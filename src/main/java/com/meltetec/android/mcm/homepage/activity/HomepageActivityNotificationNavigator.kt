/*
 * A field-less notification navigator. toJson serializes an object without properties, toBundle
 * returns an empty Bundle, and parceling stores no data, so its type is the only thing that
 * identifies it.
 */
package com.meltetec.android.mcm.homepage.activity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator

class HomepageActivityNotificationNavigator() : NotificationNavigator {
    override fun toJson(): String {
        return Gson().toJson(this, HomepageActivityNotificationNavigator::class.java)
    }

    override fun toBundle(): Bundle {
        return Bundle()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) { }

    companion object CREATOR : Parcelable.Creator<HomepageActivityNotificationNavigator> {
        /**
         * A new instance is returned without reading the parcel, which stays consistent only while
         * writeToParcel writes nothing.
         */
        override fun createFromParcel(parcel: Parcel): HomepageActivityNotificationNavigator {
            return HomepageActivityNotificationNavigator()
        }

        override fun newArray(size: Int): Array<HomepageActivityNotificationNavigator?> {
            return arrayOfNulls(size)
        }
    }
}
