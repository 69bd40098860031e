/*
 * Audience holds one audience record: Gson fills it from JSON, with @SerializedName mapping
 * snake_case keys onto the properties. It also implements Parcelable by hand so it can travel
 * through a Parcel. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them. Stats is written inline behind a presence flag, CampaignDefaults writes itself, and
 * ContactInfo goes through Java serialization.
 */
package com.meltetec.android.mcm.api.value

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Audience(
    val id: String,
    var name: String?,
    @SerializedName("list_rating")
    val listRating: Int,
    val stats: Stats? = null,
    @SerializedName("subscribe_url_short")
    val eepUrl: String,
    @SerializedName("subscribe_url_long")
    val subscribeUrlLong: String,
    @SerializedName("permission_reminder")
    val permissionReminder: String,
    @SerializedName("campaign_defaults")
    val campaignDefaults: CampaignDefaults,
    val contact: ContactInfo,
    @SerializedName("email_type_option")
    val emailTypeOption: Boolean,
    @SerializedName("notify_on_subscribe")
    val notifyOnSubscribe: String,
    @SerializedName("notify_on_unsubscribe")
    val notifyOnUnsubscribe: String
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them; if one is out of step, every later
     * read is shifted and misread. A non-null property read back as null fails at its !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else Stats(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<CampaignDefaults>().createFromParcel(parcel),
        parcel.readSerializable() as ContactInfo,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
            writeInt(listRating)
            // Writing 0 or 1 first tells the reader whether Stats values follow, so a null stats
            // costs one int.
            if (stats == null) {
                writeInt(0)
            } else {
                writeInt(1)
                stats.writeToParcel(dest, flags)
            }
            writeString(eepUrl)
            writeString(subscribeUrlLong)
            writeString(permissionReminder)
            // This is read back through parcelableCreator<CampaignDefaults>(), so
            // CampaignDefaults' own write and read order must agree.
            campaignDefaults.writeToParcel(dest, flags)
            // Uses Java serialization, so ContactInfo must be Serializable; the reader casts the
            // result back to ContactInfo.
            writeSerializable(contact)
            // The Boolean is stored as 1 or 0; the reader treats any nonzero int as true.
            writeInt(if( emailTypeOption) 1 else 0)
            writeString(notifyOnSubscribe)
            writeString(notifyOnUnsubscribe)
        }
    }

    override fun describeContents() = 0

    data class Stats(
        @SerializedName("open_rate")
        val openRate: Double,
        @SerializedName("click_rate")
        val clickRate: Double,
        @SerializedName("avg_sub_rate")
        val averageSubscribeRate: Double,
        @SerializedName("avg_unsub_rate")
        val averageUnsubscribeRate: Double,
        @SerializedName("member_count")
        val memberCount: Int,
        @SerializedName("total_contacts")
        val totalContacts: Int,
        @SerializedName("unsubscribe_count")
        val unsubscribeCount: Int,
        @SerializedName("cleaned_count")
        val cleanCount: Int,
        @SerializedName("member_count_since_send")
        val memberCountSinceSend: Int,
        @SerializedName("unsubscribe_count_since_send")
        val unsubscribeCountSinceSend: Int
    ) : Parcelable {

        /**
         * Reads four doubles and then six ints, matching writeToParcel below field for field.
         */
        constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeDouble(openRate)
                writeDouble(clickRate)
                writeDouble(averageSubscribeRate)
                writeDouble(averageUnsubscribeRate)
                writeInt(memberCount)
                writeInt(totalContacts)
                writeInt(unsubscribeCount)
                writeInt(cleanCount)
                writeInt(memberCountSinceSend)
                writeInt(unsubscribeCountSinceSend)
            }
        }

        override fun describeContents() = 0

        /**
         * Exposes the Parcel constructor to Android; newArray returns an array of nulls of the
         * requested size.
         */
        companion object CREATOR : Parcelable.Creator<Stats> {
            override fun createFromParcel(parcel: Parcel) = Stats(parcel)

            override fun newArray(size: Int) = arrayOfNulls<Stats?>(size)
        }
    }

    /**
     * Android finds this creator by the name CREATOR to rebuild an Audience from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Audience> {
        override fun createFromParcel(parcel: Parcel) = Audience(parcel)

        override fun newArray(size: Int) = arrayOfNulls<Audience?>(size)
    }
}

/**
 * Top-level constant, so other code can use it without going through Audience.
 */
const val ALL_AUDIENCES_ID = "all_audiences"
