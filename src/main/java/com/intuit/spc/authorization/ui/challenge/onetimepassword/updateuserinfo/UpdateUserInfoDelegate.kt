package com.intuit.spc.authorization.ui.challenge.onetimepassword.updateuserinfo

import android.os.Parcelable
import com.intuit.identity.IdentityClient

/**
 * Saves the phone number that the user entered in the one-time-password editor; parcelable so that it travels in the
 * challenge's config.
 */
interface UpdateUserInfoDelegate : Parcelable {
    suspend fun updateUserInfo(identityClient: IdentityClient, fullPhoneNumber: String)
}
