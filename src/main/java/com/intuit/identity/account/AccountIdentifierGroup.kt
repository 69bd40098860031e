package com.intuit.identity.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Immutable Group containing optional identifiers for a user on the android system
 *
 * @property username the identifying username to login to the system
 * @property email the identifying email of the user
 * @property phone the identifying phone number of the user
 */
class AccountIdentifierGroup internal constructor(
    internal val username: String?,
    val email: String?,
    val phone: String?
) : Parcelable {


    override fun toString(): String {
        // If all the optional identifiers are empty, then indicate that there are no identifiers
        if (username.isNullOrEmpty() &&
            phone.isNullOrEmpty() &&
            email.isNullOrEmpty()
        ) {
            return "No Identifiers Available"
        }

        // Adding name labels to the output keys so that devs can quickly know which output belongs to which key
        var outputString = ""
        if (username != null) {
            outputString += "Username: $username \r\n"
        }
        if (phone != null) {
            outputString += "Phone: $phone \r\n"
        }
        if (email != null) {
            outputString += "Email: $email \r\n"
        }
        // Drop the trailing "\r\n"
        return outputString.dropLast(2)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is username, email, phone. It must match the read order in createFromParcel,
     * and it differs from the order toString uses.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(email)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<AccountIdentifierGroup> {
        override fun createFromParcel(parcel: Parcel): AccountIdentifierGroup {
            // Arguments are read in the write order, and null identifiers come back as null.
            return AccountIdentifierGroup(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AccountIdentifierGroup?> {
            return arrayOfNulls(size)
        }
    }
}
