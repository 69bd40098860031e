/*
 * A Parcelable wrapper around a single Attrs. Its equality, hashing, string form and parceling all
 * delegate to that Attrs.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

class BulletList(
  val attrs: Attrs) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BulletList) return false

    var result = attrs == other.attrs
    if (!result) return false

    return true
  }

  override fun hashCode(): Int {
    return attrs.hashCode()
  }

  override fun toString(): String {
      return "BulletList(attrs=$attrs)"
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes the Attrs fields inline with no marker, so the reader must consume them at the same
    // position.
    attrs.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<BulletList> {
    override fun createFromParcel(parcel: Parcel): BulletList {
      return BulletList(
              attrs = Attrs.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<BulletList?> {
      return arrayOfNulls(size)
    }
  }
}
