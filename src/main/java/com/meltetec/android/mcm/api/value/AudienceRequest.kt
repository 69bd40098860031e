/*
 * Holds an audience's settings as a Gson body whose snake_case JSON keys come from
 * @SerializedName; @Parcelize generates the Parcelable code so it can be passed in a Bundle or
 * Intent.
 */
package com.meltetec.android.mcm.api.value

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AudienceRequest(
    val name: String,
    @SerializedName("permission_reminder")
    val permissionReminder: String,
    @SerializedName("email_type_option")
    val emailTypeOption: Boolean,
    @SerializedName("campaign_defaults")
    val campaignDefaults: CampaignDefaults,
    @SerializedName("notify_on_subscribe")
    val notifyOnSubscribe: String,
    @SerializedName("notify_on_unsubscribe")
    val notifyOnUnsubscribe: String,
    // Type <ListContactInfo> needs to be serializable to work correctly
    val contact: ListContactInfo
) : Parcelable
