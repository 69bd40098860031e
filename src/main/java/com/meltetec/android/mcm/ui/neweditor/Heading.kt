/*
 * Makes Heading parcelable by passing all work to its Attrs: writing stores only attrs, and the
 * Creator rebuilds a Heading from the single Attrs it reads back.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Heading(val attrs: Attrs) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Heading> = Creator()
    }

    class Creator : Parcelable.Creator<Heading> {
        override fun createFromParcel(parcel: Parcel): Heading {
            // Reads exactly what writeToParcel wrote, one Attrs, so any field added to Heading
            // must be written and read on both sides in the same order.
            return Heading(Attrs.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Heading?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.attrs.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
