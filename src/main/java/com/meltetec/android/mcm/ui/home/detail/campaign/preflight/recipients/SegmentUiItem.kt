/*
 * Wraps a Segment so it can be shown and passed through a Parcel. The name and a localized plural
 * recipient count come from the segment. Equality and hashing depend only on the segment, so the
 * formatter plays no part in identity.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.preflight.recipients

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable

import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.Segment
import com.meltetec.android.mcm.core.NumberFormatter

import java.util.Locale

class SegmentUiItem(
  val segment: Segment
) : Parcelable {

  private val numberFormatter = NumberFormatter(Locale.getDefault())

  fun name() = segment.name()

  fun subscribersAppendedString(resources: Resources?): String {
    val count = segment.memberCount()
    // Forces resources to be non-null, so passing null throws here. The member count picks the
    // plural form and is also the number shown.
    return numberFormatter.quantityString(resources!!, R.plurals.recipients_count, count)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SegmentUiItem) return false
    if (segment != other.segment) return false

    return true
  }

  override fun hashCode(): Int {
    return segment.hashCode()
  }

  override fun toString(): String {
    return "SegmentUiItem(segment=$segment)"
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Writes only the segment, as a Serializable. createFromParcel reads it back and casts it, and
   * the formatter is rebuilt from the default locale at that moment.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(segment)
  }

  companion object CREATOR : Parcelable.Creator<SegmentUiItem> {
    override fun createFromParcel(parcel: Parcel): SegmentUiItem {
      return SegmentUiItem(parcel.readSerializable() as Segment)
    }

    override fun newArray(size: Int): Array<SegmentUiItem?> {
      return arrayOfNulls(size)
    }
  }

}
