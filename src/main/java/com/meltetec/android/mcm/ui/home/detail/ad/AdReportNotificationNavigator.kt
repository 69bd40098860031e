/*
 * Carries an outreach id so a notification can reopen the ad report screen, in Parcel, Gson JSON
 * or fragment argument Bundle form. The id is the only state kept. toBundle derives the ad type
 * from the id through SaleNotificationUtils and AdType.
 */
package com.meltetec.android.mcm.ui.home.detail.ad

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.meltetec.android.mcm.api.value.ad.AdType
import com.meltetec.android.mcm.fcm.NotificationNavigator
import com.meltetec.android.mcm.fcm.SaleNotificationUtils
import com.meltetec.android.mcm.ui.home.detail.ad.report.AdReportFragment_Arguments

class AdReportNotificationNavigator(
  val outreachId: String
) : NotificationNavigator {
  /**
   * Writes only the id; createFromParcel must read exactly this one string back.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(outreachId)
  }

  override fun describeContents(): Int = 0

  override fun toJson(): String = Gson().toJson(
      this,
      AdReportNotificationNavigator::class.java
  )

  override fun toBundle(): Bundle =
      AdReportFragment_Arguments.argsSaleNotification(
          outreachId,
          AdType.fromOutreachType(
              SaleNotificationUtils.typeFromOutreachId(outreachId)
          )
      )

  companion object CREATOR : Parcelable.Creator<AdReportNotificationNavigator> {
    override fun createFromParcel(parcel: Parcel) =
        parcel.run {
          AdReportNotificationNavigator(
              readString()!!
          )
        }

    override fun newArray(size: Int): Array<AdReportNotificationNavigator?> =
        arrayOfNulls(size)
  }
}
