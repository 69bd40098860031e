/*
 * Wraps one Attrs value and parcels it by handing the work to Attrs, adding no data of its own, so
 * the parcel layout is exactly that of Attrs.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class OrderedList(
  val attrs: Attrs
) : Parcelable {

  /**
   * No presence flag is read here, because attrs is non-null and writeToParcel writes it directly.
   */
  constructor(parcel: Parcel) : this(
    Attrs.CREATOR.createFromParcel(parcel)) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    attrs.writeToParcel(parcel, flags)
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<OrderedList> {
    override fun createFromParcel(parcel: Parcel): OrderedList = OrderedList(parcel)

    override fun newArray(size: Int): Array<OrderedList?> = arrayOfNulls(size)
  }
}
