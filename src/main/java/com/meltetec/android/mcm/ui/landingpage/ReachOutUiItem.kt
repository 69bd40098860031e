/*
 * A data class that carries a text, a link and a checked flag, and can be written to and rebuilt
 * from an Android Parcel.
 */
package com.meltetec.android.mcm.ui.landingpage

import android.os.Parcel
import android.os.Parcelable

data class ReachOutUiItem(
    var description: String,
    var link: String,
    var checked: Boolean
) : ReachOutItem(), Parcelable {

    // Parcelable implementation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields are written in a fixed order (description, link, checked), and
        // createFromParcel reads them back in that same order.
        dest.writeString(description)
        dest.writeString(link)
        // Parcel has no boolean writer here, so checked is stored as 1 or 0.
        dest.writeInt(if (checked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReachOutUiItem> {
        override fun createFromParcel(parcel: Parcel): ReachOutUiItem {
            // Any nonzero int reads back as true, which matches the 1 written for checked.
            return ReachOutUiItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReachOutUiItem?> {
            return arrayOfNulls(size)
        }
    }
}
