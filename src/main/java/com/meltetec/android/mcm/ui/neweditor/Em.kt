/*
 * Wraps one Attrs value and parcels it by delegating both writing and reading to Attrs, so nothing
 * else enters the parcel.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Em(
    val attrs: Attrs
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Creator reads Attrs straight from the same position, so anything written here must be
        // read back there in the same order.
        attrs.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<Em> {
        override fun createFromParcel(parcel: Parcel): Em {
            return Em(
                Attrs.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Em?> {
            return arrayOfNulls(size)
        }
    }
}
