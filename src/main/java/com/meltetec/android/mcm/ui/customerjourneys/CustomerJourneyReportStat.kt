/*
 * Holds one report statistic: its type, a formatted display value, and whether it is pinned as
 * highlighted. The three fields are written to a Parcel in that order, and createFromParcel reads
 * them back in the same order.
 */
package com.meltetec.android.mcm.ui.customerjourneys

import android.os.Parcel
import android.os.Parcelable

data class CustomerJourneyReportStat(val statType: JourneyStatType, val statValue: String, var isHighlighted: Boolean = false): Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(statType, flags)
    dest.writeString(statValue)
    // The flag is stored as an int, 1 for true, and reading treats any nonzero value as true.
    dest.writeInt(if(isHighlighted) 1 else 0)
  }

  companion object CREATOR: Parcelable.Creator<CustomerJourneyReportStat> {

    override fun createFromParcel(source: Parcel): CustomerJourneyReportStat {
      return CustomerJourneyReportStat(
        source.readParcelable<JourneyStatType>(CustomerJourneyReportStat::class.java.classLoader)!!,
        source.readString()!!,
        source.readInt() != 0
      )
    }

    override fun newArray(size: Int) = arrayOfNulls<CustomerJourneyReportStat>(size)
  }
}
