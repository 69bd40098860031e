/*
 * Wraps a disabled flag with nested Copy and Meta values and parcels all three in sequence.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcel
import android.os.Parcelable

data class ForcedUpgradeResponse(
        val disabled: Boolean,
        val copy: Copy,
        val meta: Meta
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero value as true.
        dest.writeInt(if (disabled) 1 else 0)
        // Copy and Meta write inline into the same parcel, so each creator must consume exactly
        // what its writer wrote for the next read to line up.
        copy.writeToParcel(dest, flags)
        meta.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ForcedUpgradeResponse> {
        override fun createFromParcel(parcel: Parcel): ForcedUpgradeResponse = with(parcel) {
            ForcedUpgradeResponse(
                    readInt() != 0,
                    Copy.CREATOR.createFromParcel(this),
                    Meta.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<ForcedUpgradeResponse?> = arrayOfNulls(size)
    }
}
