/*
 * Models an audience's inbox as Gson reads it: its audience id, unread count, sender-name settings
 * and available channels. Channels and settings are plain nested value classes. Only
 * FromNameOptions is Parcelable: it writes its three strings in a fixed order, and its Creator
 * reads them back in that same order.
 */
package com.meltetec.android.mcm.api.value.inbox

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InboxInfo(
        @SerializedName("list_id")
        val audienceId: String,
        @SerializedName("unread_messages")
        val unreadMessages: Int,
        val settings: Settings,
        val channels: List<Channel>
) {

    /**
     * One messaging channel. address may be null, and the enabled and established flags are kept
     * separately.
     */
    data class Channel(
            @SerializedName("channel_type")
            val channelType: String,
            val name: String,
            val medium: ThreadMedium,
            val address: String?,
            @SerializedName("is_enabled")
            val isEnabled: Boolean,
            @SerializedName("is_established")
            val isEstablished: Boolean
    )

    /**
     * The default from-name choice is paired with the text each choice would produce.
     */
    data class Settings(
            @SerializedName("default_from_name")
            val defaultFromNameEnum: FromNameSetting,
            @SerializedName("from_name_options")
            val fromNameOptions: FromNameOptions
    ) {

        /**
         * Holds one string per from-name choice, parcelled on its own without the rest of
         * InboxInfo.
         */
        data class FromNameOptions(
                @SerializedName("audience_from_name")
                val audienceFromName: String,
                val profile: String,
                val both: String

        ) : Parcelable {

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(audienceFromName)
                dest.writeString(profile)
                dest.writeString(both)
            }

            override fun describeContents() = 0

            class Creator : Parcelable.Creator<FromNameOptions> {
                /**
                 * Strings come back in write order. Each is force-unwrapped because the
                 * constructor takes non-null values.
                 */
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    FromNameOptions(
                            readString()!!, // audienceFromName
                            readString()!!, // profile
                            readString()!! // both
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<FromNameOptions>(size)
            }

            companion object {
                /**
                 * Exposes the Creator as the static CREATOR field that Parcel reads use.
                 */
                @JvmField
                val CREATOR: Parcelable.Creator<FromNameOptions> = Creator()
            }
        }
    }
}
