/*
 * Wraps one Attrs value, and its parcel form is just the Attrs data, written and read through
 * Attrs with nothing added before or after it.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Paragraph(
  val attrs: Attrs
) : Parcelable {
  /**
   * This read mirrors writeToParcel, which writes attrs with no presence flag, since the property
   * is non-null.
   */
  constructor(parcel: Parcel) : this(
    Attrs.CREATOR.createFromParcel(parcel)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    attrs.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Paragraph> {
    override fun createFromParcel(parcel: Parcel): Paragraph = Paragraph(parcel)

    override fun newArray(size: Int): Array<Paragraph?> = arrayOfNulls(size)
  }
}
