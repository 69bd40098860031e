/*
 * Bundles optional paragraph, bullet list, ordered list and heading entries, with the two list
 * keys mapped from the JSON names bullet_list and ordered_list through Gson's SerializedName. Each
 * nullable field is parceled as an int presence flag, 0 for null and 1 otherwise, followed by its
 * data only when present.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class State(
  val paragraph: Paragraph?,
  @SerializedName("bullet_list") val bulletList: Attrs?,
  @SerializedName("ordered_list") val orderedList: Attrs?,
  val heading: Heading?
) : Parcelable {

  /**
   * Each flag is read before its data, in field order. With only heading set, the parcel holds 0,
   * 0, 0, 1 and then the heading's data.
   */
  constructor(parcel: Parcel) : this(
    if (parcel.readInt() == 0) null else Paragraph.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else Attrs.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else Attrs.CREATOR.createFromParcel(parcel),
    if (parcel.readInt() == 0) null else Heading.CREATOR.createFromParcel(parcel)) {
  }

  /**
   * This order must match the constructor, because a flag written without its data, or data
   * without its flag, would shift every later read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (paragraph == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      paragraph.writeToParcel(parcel, flags)
    }
    if (bulletList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      bulletList.writeToParcel(parcel, flags)
    }
    if (orderedList == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      orderedList.writeToParcel(parcel, flags)
    }
    if (heading == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      heading.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<State> {
    override fun createFromParcel(parcel: Parcel): State = State(parcel)

    override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
  }
}
