/*
 * Carries an ad site's id, name and url, and can travel through an Android Parcel: writeToParcel
 * writes the three strings and Creator reads them back in the same order.
 */
package com.meltetec.android.mcm.api.value.ad

import android.os.Parcel
import android.os.Parcelable

data class AdSite(
    val id: String,
    val name: String,
    val url: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(url)
    }

    class Creator : Parcelable.Creator<AdSite> {
        /**
         * Reads must match the write order id, name, url; each !! throws NullPointerException if a
         * read string is null.
         */
        override fun createFromParcel(parcel: Parcel) =
            AdSite(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        override fun newArray(i: Int) = arrayOfNulls<AdSite>(i)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<AdSite> = Creator()
    }

}
