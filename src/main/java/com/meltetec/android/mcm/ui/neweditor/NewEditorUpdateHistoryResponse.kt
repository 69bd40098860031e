/*
 * Holds undo and redo availability as two flags inside a wrapper. Only the inner UndoRedo pair is
 * Parcelable: it writes each Boolean as an int, 1 or 0, and reads any nonzero int back as true.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class NewEditorUpdateHistoryResponse(
  var value: UndoRedo
) {
  data class UndoRedo(
    val canUndo: Boolean,
    val canRedo: Boolean
  ) : Parcelable {
    /**
     * Reads must follow the order used in writeToParcel, canUndo first and then canRedo, or the
     * two flags come back swapped.
     */
    constructor(parcel: Parcel) : this(
      parcel.readInt() != 0,
      parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(if (canUndo) 1 else 0)
      parcel.writeInt(if (canRedo) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UndoRedo> {
      override fun createFromParcel(parcel: Parcel): UndoRedo = UndoRedo(parcel)

      override fun newArray(size: Int): Array<UndoRedo?> = arrayOfNulls(size)
    }
  }
}
