/*
 * Holds the store ID and marketing-tips entry point a notification needs. It turns them into Gson
 * JSON, into fragment arguments for the product-retargeting screen, or into a Parcel that the
 * CREATOR rebuilds. Parcel writes and reads must stay in the same order: store ID, then entry
 * point.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint

class ProductRetargetingNotificationNavigator(
    @JvmField val storeId: String,
    @JvmField val entryPoint: MarketingTipsEntryPoint
) : NotificationNavigator {

    override fun toJson(): String = Gson().toJson(this, ProductRetargetingNotificationNavigator::class.java)

    override fun toBundle(): Bundle = ProductRetargetingFragment_Arguments.args(storeId, entryPoint)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeId)
        dest.writeParcelable(entryPoint, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ProductRetargetingNotificationNavigator> {
        override fun createFromParcel(parcel: Parcel): ProductRetargetingNotificationNavigator {
            // The read order mirrors writeToParcel. A null store ID or entry point makes the !!
            // below throw NullPointerException.
            val storeId = parcel.readString()
            val entryPoint = parcel.readParcelable<MarketingTipsEntryPoint>(MarketingTipsEntryPoint::class.java.classLoader)
            return ProductRetargetingNotificationNavigator(storeId!!, entryPoint!!)
        }

        override fun newArray(size: Int): Array<ProductRetargetingNotificationNavigator?> = arrayOfNulls(size)
    }
}
