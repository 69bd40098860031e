/*
 * Holds the single campaign id that a notification needs to open the resend-to-non-openers screen,
 * and turns it into Gson JSON, fragment arguments, or a Parcel holding just that one string.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.meltetec.android.mcm.fcm.NotificationNavigator
import com.meltetec.android.mcm.navigator.MarketingTipsEntryPoint

class ResendNonOpenersNotificationNavigator(@JvmField val campaignId: String) : NotificationNavigator {

    override fun toJson(): String {
        return Gson().toJson(this, ResendNonOpenersNotificationNavigator::class.java)
    }

    override fun toBundle(): Bundle {
        // Unlike the other navigators' plain id arguments, this bundle also passes
        // MarketingTipsEntryPoint.NOTIFICATION as the entry point alongside the campaign id.
        return ResendNonOpenersFragment_Arguments.argsNotification(campaignId, MarketingTipsEntryPoint.NOTIFICATION)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(campaignId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResendNonOpenersNotificationNavigator> {
        override fun createFromParcel(parcel: Parcel): ResendNonOpenersNotificationNavigator {
            // A parcel without the id fails on !! instead of yielding a null campaignId.
            return ResendNonOpenersNotificationNavigator(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ResendNonOpenersNotificationNavigator?> {
            return arrayOfNulls(size)
        }
    }
}
