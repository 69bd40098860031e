/*
 * Wraps one Attrs value, and its parcel form is only the Attrs data, with writing and reading both
 * handed to Attrs and nothing added around it.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class Strong(
  val attrs: Attrs
) : Parcelable {
  /**
   * No null flag is read, matching writeToParcel, because attrs is non-null.
   */
  constructor(parcel: Parcel) : this(
    Attrs.CREATOR.createFromParcel(parcel)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    attrs.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<Strong> {
    override fun createFromParcel(parcel: Parcel): Strong = Strong(parcel)

    override fun newArray(size: Int): Array<Strong?> = arrayOfNulls(size)
  }
}
