/*
 * Holds one selected EditorNetwork and a list of EditorNetwork entries, and extends
 * EditorLinkType. Parceling writes the single item, then the list size, then each entry, and the
 * constructor reads them back in that same order.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

data class SocialLinkType(
  val item: EditorNetwork,
  val items: List<EditorNetwork>
): EditorLinkType(), Parcelable {
  constructor(parcel: Parcel) : this(
    EditorNetwork.CREATOR.createFromParcel(parcel),
    mutableListOf<EditorNetwork>().apply {
      // The count read here drives repeat. With two items, the parcel holds the item, then 2, then
      // two entries, and a count of 0 gives an empty list.
      repeat(parcel.readInt()) {
        add(EditorNetwork.CREATOR.createFromParcel(parcel))
      }
    }
  ) {
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    item.writeToParcel(parcel, flags)
    parcel.writeInt(items.size)
    items.forEach {
      it.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int = 0

  companion object CREATOR : Parcelable.Creator<SocialLinkType> {
    override fun createFromParcel(parcel: Parcel): SocialLinkType = SocialLinkType(parcel)

    override fun newArray(size: Int): Array<SocialLinkType?> = arrayOfNulls(size)
  }
}
