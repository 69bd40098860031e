/*
 * Carries a logo's optional file id and URL from JSON and across Android Parcels, where
 * writeToParcel and CREATOR must keep the same field order and the int presence flag lets a null
 * id survive the trip.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Logo(
        @SerializedName("file_id") val fileId: Int?,
        val url: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the file id when it is set
        if (fileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fileId)
        }
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Logo> {
            override fun createFromParcel(`in`: Parcel): Logo {
                // Reads in write order: flag 0 yields a null id without reading another int, while
                // ints 1 then 42 followed by the url restore Logo(42, url).
                return Logo(if (`in`.readInt() == 0) null else `in`.readInt(),
                             `in`.readString())
            }

            override fun newArray(size: Int): Array<Logo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
