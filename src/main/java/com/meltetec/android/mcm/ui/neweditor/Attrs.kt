/*
 * A Parcelable value that holds five attributes of editor content, with hand-written equality,
 * hashing and string form over all five fields. writeToParcel and createFromParcel must keep the
 * same field order for a round trip to restore equal values.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.os.Parcel
import android.os.Parcelable

class Attrs(
      val fontFamily: String,
      val color: String,
      val level: Int,
      val href: String,
      val title: String
    ) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  /**
   * Compares the fields in declaration order and returns false at the first mismatch, so all five
   * must match for the result to be true.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Attrs) return false

    var result = fontFamily == other.fontFamily
    if (!result) return false

    result = color == other.color
    if (!result) return false

    result = level == other.level
    if (!result) return false

    result = href == other.href
    if (!result) return false

    result = title == other.title
    if (!result) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds all five fields with a multiplier of 31. Equal Attrs use the same inputs, so they
    // always produce equal hashes.
    var result = fontFamily.hashCode()
    result = 31 * result + color.hashCode()
    result = 31 * result + level.hashCode()
    result = 31 * result + href.hashCode()
    result = 31 * result + title.hashCode()

    return result
  }

  override fun toString(): String {
    return "Attrs(fontFamily=$fontFamily, color=$color, level=$level, href=$href, title=$title)"
  }

  /**
   * The order here must match createFromParcel exactly: string, string, int, string, string.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(fontFamily)
    dest.writeString(color)
    dest.writeInt(level)
    dest.writeString(href)
    dest.writeString(title)
  }

  companion object CREATOR : Parcelable.Creator<Attrs> {
    override fun createFromParcel(parcel: Parcel): Attrs {
      // Each !! asserts that the string read back is non-null. writeToParcel only writes non-null
      // properties, so the assertion holds for parcels written by this class.
      return Attrs(
          fontFamily = parcel.readString()!!,
          color = parcel.readString()!!,
          level = parcel.readInt(),
          href = parcel.readString()!!,
          title = parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<Attrs?> {
      return arrayOfNulls(size)
    }
  }
}
