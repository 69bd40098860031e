package com.intuit.identity.account

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains the key properties of a user.
 * These properties may be used to identify a user.
 */

class AccountFilter(internal val userId: String) : Parcelable {

    /**
     * States if this Account Filter matches another user id.
     * The comparison is case insensitive which means it ignores uppercase and lowercase
     *
     * @param otherUserId the user id to be validated
     * @return if the other user id is not null and equals this Account Filter's user id (case insensitive)
     */
    internal fun matches(otherUserId: String?) =
        otherUserId != null && otherUserId.equals(userId, ignoreCase = true)

    /**
     * The parcel holds only userId. createFromParcel must read it back in the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountFilter> {
        override fun createFromParcel(parcel: Parcel): AccountFilter {
            // writeToParcel always writes a non-null userId, so !! holds for parcels written by
            // this class.
            return AccountFilter(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AccountFilter?> {
            return arrayOfNulls(size)
        }
    }
}
