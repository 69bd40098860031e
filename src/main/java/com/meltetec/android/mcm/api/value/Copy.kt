/*
 * Carries summary, description and cta strings as a Parcelable, and writeToParcel and
 * createFromParcel use the same field order.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable

data class Copy(
    val summary: String,
    val description: String,
    val cta: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        with(dest) {
            writeString(summary)
            writeString(description)
            writeString(cta)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Copy> = Creator()
    }

    class Creator : Parcelable.Creator<Copy> {
        override fun createFromParcel(parcel: android.os.Parcel): Copy {
            // Reads the strings in the order they were written. Each !! throws if a field comes
            // back null, since all three are declared non-null.
            return Copy(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Copy?> {
            return arrayOfNulls(size)
        }
    }
}
