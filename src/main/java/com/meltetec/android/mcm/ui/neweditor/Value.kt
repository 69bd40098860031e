/*
 * Holds one active-marks value, made of type, selection flag, state, selected id and marks, and
 * parcels it field by field.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Value(
    val type: Type,
    val isTextSelected: Boolean,
    val state: State,
    val selectedId: Int,
    val marks: Marks
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written in constructor order and createFromParcel reads them back in that
        // same order; reordering either side misaligns every later field.
        type.writeToParcel(parcel, flags)
        // The Boolean is stored as an int, and reading treats any nonzero value as true.
        parcel.writeInt(if (isTextSelected) 1 else 0)
        state.writeToParcel(parcel, flags)
        parcel.writeInt(selectedId)
        marks.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Value> {
        override fun createFromParcel(parcel: Parcel): Value {
            return Value(
                Type.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                State.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                Marks.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Value?>(size)
    }
}
