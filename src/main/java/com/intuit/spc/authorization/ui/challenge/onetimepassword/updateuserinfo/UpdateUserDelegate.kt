/*
 * Sets the user's phone credential by creating or replacing it with the given full phone number.
 * The class holds no state, so its parcel carries a single placeholder int.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.updateuserinfo

import android.os.Parcel
import android.os.Parcelable
import com.intuit.identity.IdentityClient

internal class UpdateUserDelegate : UpdateUserInfoDelegate {

    override suspend fun updateUserInfo(identityClient: IdentityClient, fullPhoneNumber: String) {
        identityClient.credentialFeature.createOrReplacePhoneCredential(fullPhoneNumber)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This int carries no data, but createFromParcel must read exactly one int so that any
        // later reads from the same parcel stay aligned.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateUserDelegate> = object : Parcelable.Creator<UpdateUserDelegate> {
            override fun createFromParcel(parcel: Parcel): UpdateUserDelegate {
                // consume the placeholder int written by writeToParcel
                parcel.readInt()

                return UpdateUserDelegate()
            }

            override fun newArray(size: Int): Array<UpdateUserDelegate?> = arrayOfNulls(size)
        }
    }
}
