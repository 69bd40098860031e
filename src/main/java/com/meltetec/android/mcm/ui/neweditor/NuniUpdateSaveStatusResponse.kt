/*
 * Wraps a single unsaved-changes flag. The inner SaveState is Parcelable and stores the flag as
 * one int, 1 for true and 0 for false, so a parcel holding 0 restores false.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class NuniUpdateSaveStatusResponse(
  var value: SaveState
) {
  data class SaveState(
    val hasUnsavedChanges: Boolean
  ) : Parcelable {
    /**
     * Any nonzero int reads as true, not only 1.
     */
    constructor(parcel: Parcel) : this(parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(if (hasUnsavedChanges) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SaveState> {
      override fun createFromParcel(parcel: Parcel): SaveState = SaveState(parcel)

      override fun newArray(size: Int): Array<SaveState?> = arrayOfNulls(size)
    }
  }
}
