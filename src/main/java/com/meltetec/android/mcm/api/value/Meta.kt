/*
 * Carries three non-null version, platform and matched strings across Android Parcels, written and
 * read back in one fixed order.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

data class Meta(val version: String,
                val platform:String,
                val matched: String) : Parcelable {

    override fun describeContents() =  0

    /**
     * The write order here must match the read order in createFromParcel, or the strings come back
     * under the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        dest.writeString(platform)
        dest.writeString(matched)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Meta> {
            override fun createFromParcel(`in`: Parcel): Meta {
                // The !! assertions hold for parcels from writeToParcel, which only writes
                // non-null strings; any null read here throws.
                return Meta(`in`.readString()!!,
                        `in`.readString()!!,
                           `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

}
