/*
 * Carries a list id, list name and entry point so a notification can reopen the one-click welcome
 * screen, in Parcel, Gson JSON or fragment argument Bundle form. A Parcel has no field names, so
 * writeToParcel and createFromParcel must handle the same three fields in the same order.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint

class OneClickWelcomeNotificationNavigator(
  val listId: String,
  val listName: String,
  val entryPoint: MarketingTipsEntryPoint
) : NotificationNavigator {
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(listId)
    writeString(listName)
    // Written as a nested Parcelable, so reading it back needs that type's class loader, as
    // createFromParcel supplies.
    writeParcelable(entryPoint, flags)
  }

  override fun describeContents(): Int = 0

  override fun toJson(): String = Gson().toJson(
      this,
      OneClickWelcomeNotificationNavigator::class.java
  )

  override fun toBundle(): Bundle = OneClickWelcomeFragment_Arguments.args(
      listId,
      listName,
      entryPoint
  )

  companion object CREATOR : Parcelable.Creator<OneClickWelcomeNotificationNavigator> {
    override fun createFromParcel(parcel: Parcel) =
        parcel.run {
          // Reads in write order: listId, listName, then entryPoint. Each !! throws if the Parcel
          // yields null.
          OneClickWelcomeNotificationNavigator(
              readString()!!,
              readString()!!,
              readParcelable<MarketingTipsEntryPoint>(MarketingTipsEntryPoint::class.java.classLoader)!!
          )
        }

    override fun newArray(size: Int): Array<OneClickWelcomeNotificationNavigator?> =
        arrayOfNulls(size)
  }
}
