/*
 * Carries a store ID and marketing-tips entry point from a notification so they can become Gson
 * JSON, fragment arguments for the abandoned-cart screen, or a Parcel that the CREATOR rebuilds.
 * The Parcel write and read must use the same field order: store ID first, then entry point.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint

class AbandonedCartNotificationNavigator(
    @JvmField val storeId: String,
    @JvmField val entryPoint: MarketingTipsEntryPoint
) : NotificationNavigator {

    override fun toJson(): String = Gson().toJson(this, AbandonedCartNotificationNavigator::class.java)

    override fun toBundle(): Bundle = AbandonedCartFragment_Arguments.args(storeId, entryPoint)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeId)
        dest.writeParcelable(entryPoint, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AbandonedCartNotificationNavigator> {
        override fun createFromParcel(parcel: Parcel): AbandonedCartNotificationNavigator {
            // Reads fields in the order writeToParcel wrote them. The !! below throws if either
            // field comes back null.
            val storeId = parcel.readString()
            val entryPoint = parcel.readParcelable<MarketingTipsEntryPoint>(MarketingTipsEntryPoint::class.java.classLoader)
            return AbandonedCartNotificationNavigator(storeId!!, entryPoint!!)
        }

        override fun newArray(size: Int): Array<AbandonedCartNotificationNavigator?> = arrayOfNulls(size)
    }
}
