/*
 * Describes an account offered by another app for sign-in, and is Parcelable so it can be passed
 * across Android components. writeToParcel and Creator.createFromParcel must keep the same field
 * order and encodings: three strings, an int flag, then a serialized date.
 */
package com.intuit.iip.appsso

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class AppSsoUser(
    val username: String,
    val displayName: String,
    val sourcePackageName: String,
    val isSignedIn: Boolean,
    val lastAccessDateTime: Date?
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(username)
            writeString(displayName)
            writeString(sourcePackageName)
            // The Boolean is written as 1 or 0, and any nonzero value reads back as true.
            writeInt(if (isSignedIn) 1 else 0)
            // The nullable Date is written as a Serializable, so null survives the round trip.
            writeSerializable(lastAccessDateTime)
        }
    }

    class Creator : Parcelable.Creator<AppSsoUser> {

        /**
         * Fields are read in write order, and a null string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = AppSsoUser(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int) = arrayOfNulls<AppSsoUser?>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppSsoUser> = Creator()
    }
}
