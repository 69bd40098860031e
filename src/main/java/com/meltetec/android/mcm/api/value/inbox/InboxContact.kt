/*
 * Holds one inbox contact that Gson builds from snake_case JSON keys, and lets it be passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, because a Parcel has no field names. Status is written as a
 * presence flag and then its enum name. formattedPhoneNumber derives display text from smsPhone on
 * each read.
 */
package com.meltetec.android.mcm.api.value.inbox

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.api.value.Status
import java.util.Locale

data class InboxContact(
        @SerializedName("email_id")
        val emailId: String?,

        @SerializedName("contact_id")
        val contactId: String,
        val status: Status?,
        val email: String?,

        @SerializedName("consents_to_one_to_one_messaging")
        val consentsToOneOnOneMessaging: Boolean,

        @SerializedName("full_name")
        val fullName: String?,

        @SerializedName("avatar_url")
        val avatarUrl: String?,

        @SerializedName("phone")
        val smsPhone: String?
) : Parcelable {

    /**
     * Formats smsPhone for the default locale's country and drops a "+1 " prefix. If formatting
     * gives null or blank, it falls back to the raw smsPhone, and it is null when smsPhone is
     * null.
     */
    @get:SuppressLint("DefaultLocale")
    val formattedPhoneNumber
        get() = smsPhone?.let { PhoneNumberUtils.formatNumber(it, Locale.getDefault().country) }
                ?.takeIf { it.isNotBlank() }
                ?.replace("+1 ", "")
                ?: smsPhone

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(emailId)
        dest.writeString(contactId)

        // The 0/1 flag tells the reader whether an enum name follows, so a null status never
        // reaches Status.valueOf.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(status.name)
        }

        dest.writeString(email)
        // The Boolean travels as an int, and the reader treats any nonzero value as true.
        dest.writeInt(if (consentsToOneOnOneMessaging) 1 else 0)

        dest.writeString(fullName)
        dest.writeString(avatarUrl)
        dest.writeString(smsPhone)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<InboxContact> {
        /**
         * Reads in exactly the order writeToParcel wrote. contactId and a flagged status name are
         * force-unwrapped, and valueOf throws on an unknown name.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            InboxContact(
                    readString(), // emailId
                    readString()!!, // contactId
                    if (readInt() == 0) null else Status.valueOf(readString()!!), // status
                    readString(), // email
                    readInt() != 0, // consentsToOneOnOneMessaging
                    readString(), // fullName
                    readString(), // avatarUrl
                    readString() // smsPhone
            )
        }

        override fun newArray(size: Int): Array<InboxContact?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InboxContact> = Creator()
    }
}
