package com.intuit.identity

import android.os.Parcel
import android.os.Parcelable

/**
 * The app token an IdentityClient is configured and looked up with.
 */
data class AppToken(val value: String) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppToken> {
        override fun createFromParcel(parcel: Parcel) = AppToken(parcel.readString()!!)

        override fun newArray(size: Int): Array<AppToken?> = arrayOfNulls(size)
    }
}
