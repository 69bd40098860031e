/*
 * Wraps an Attrs value and parcels it by handing both directions to Attrs, so an Underline's
 * parcel form is exactly that of its Attrs.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Underline(
    val attrs: Attrs
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attrs.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Underline> {
        override fun createFromParcel(parcel: Parcel): Underline {
            return Underline(Attrs.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int) = arrayOfNulls<Underline?>(size)
    }
}
