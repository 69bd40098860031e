/*
 * A Parcelable wrapper around one Attrs value, whose parcel form is exactly that of Attrs, with
 * nothing else written or read.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Link(
    val attrs: Attrs,
) : Parcelable {
    /**
     * Reading back works only if Attrs writes its fields in the order its own CREATOR reads them.
     */
    private constructor(parcel: Parcel) : this(
        attrs = Attrs.CREATOR.createFromParcel(parcel),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        attrs.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel) = Link(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Link?>(size)
    }
}
