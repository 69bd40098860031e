/*
 * Wraps one Attrs value, and its parcel form is just the Attrs data, written and read through
 * Attrs with no fields of its own.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class TextColor(
  val attrs: Attrs
) : Parcelable {
  /**
   * This read matches writeToParcel, which writes the non-null attrs with no presence flag in
   * front of it.
   */
  constructor(parcel: Parcel) : this(
    Attrs.CREATOR.createFromParcel(parcel)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    attrs.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<TextColor> {
    override fun createFromParcel(parcel: Parcel): TextColor = TextColor(parcel)

    override fun newArray(size: Int): Array<TextColor?> = arrayOfNulls(size)
  }
}
