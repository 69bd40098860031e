package com.intuit.spc.authorization.ui.signin.identifierfirst

import android.os.Parcel
import android.os.Parcelable

/**
 * The identifier a user signs in or up with, its kind, and whether the user typed it (not filled
 * in from a stored account).
 */
class AccountIdentifier(
    val identifier: String,
    val type: IdentifierType,
    val isUserInput: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(type.name)
        parcel.writeInt(if (isUserInput) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AccountIdentifier> {
        override fun createFromParcel(parcel: Parcel): AccountIdentifier =
            AccountIdentifier(parcel.readString()!!, IdentifierType.valueOf(parcel.readString()!!), parcel.readInt() == 1)

        override fun newArray(size: Int): Array<AccountIdentifier?> = arrayOfNulls(size)
    }
}
