/*
 * Carries two flags for a suggested item, liked and saved, and lets Android pass them between
 * components by writing each flag to a parcel as an int, 1 for true and 0 for false.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

data class SuggestedContentMetadata(
        val liked: Boolean,
        val saved: Boolean) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (liked) 1 else 0)
        dest.writeInt(if (saved) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedContentMetadata> = Creator()
    }

    class Creator : Parcelable.Creator<SuggestedContentMetadata> {
        override fun createFromParcel(parcel: Parcel): SuggestedContentMetadata {
            // Reads the ints in the order writeToParcel wrote them, liked then saved, and treats
            // any nonzero value as true.
            return SuggestedContentMetadata(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SuggestedContentMetadata?> {
            return Array(size, { _ -> null })
        }
    }
}
