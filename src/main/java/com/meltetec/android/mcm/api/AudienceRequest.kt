/*
 * Holds the settings of an audience request, and Gson @SerializedName maps its properties to
 * snake_case JSON keys. It is Parcelable so it can pass between Android components. writeToParcel
 * and CREATOR must stay in step: a Parcel stores values in sequence without names, so adding or
 * moving a field on one side only misreads every value after it.
 */
package com.meltetec.android.mcm.api

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.ListContactInfo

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
        val contact: ListContactInfo) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(permissionReminder)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and createFromParcel turns
        // any nonzero Int back into true.
        writeInt((if (emailTypeOption) 1 else 0))
        // The nested defaults are written inline at this point, so CREATOR must read them at the
        // same point through the CampaignDefaults creator.
        campaignDefaults.writeToParcel(this, flags)
        writeString(notifyOnSubscribe)
        writeString(notifyOnUnsubscribe)
        writeSerializable(contact)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudienceRequest> = object : Parcelable.Creator<AudienceRequest> {
            override fun createFromParcel(source: Parcel): AudienceRequest = AudienceRequest(
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt() != 0,
                    parcelableCreator<CampaignDefaults>().createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    source.readSerializable() as ListContactInfo
            )
            override fun newArray(size: Int): Array<AudienceRequest?> = arrayOfNulls(size)
        }
    }
}
