/*
 * Records the user's contact-info status with a new phone number under the stored username, rather
 * than changing a credential directly. Only username is kept, and it is the only value that is
 * parcelled.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.updateuserinfo

import android.os.Parcel
import android.os.Parcelable
import com.intuit.identity.IdentityClient
import com.intuit.identity.feature.federation.http.createIntuitInitiationContextBaggage
import com.intuit.spc.authorization.handshake.internal.http.data.RecordContactInfoStatusAction

class RecordContactInfoDelegate(private val username: String) : UpdateUserInfoDelegate {

    override suspend fun updateUserInfo(identityClient: IdentityClient, fullPhoneNumber: String) {
        // The session state may be null, and in that case null is passed instead of
        // initiation-context baggage.
        val sessionState = identityClient.authorizationClient.secureDataInternal.sessionState

        val baggage = if (sessionState != null) createIntuitInitiationContextBaggage(sessionState) else null
        // The arguments are positional, so only the action, username, phone number, boolean flags
        // and baggage carry values; keep this order if the signature changes.
        identityClient.contactInfoStatusFeature.recordContactInfoStatus(
            RecordContactInfoStatusAction.CONTINUE, null, username, null,
            null, fullPhoneNumber, false, false, false, true, true, baggage
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this value back with !!, so a null here would make unparcelling
        // throw.
        out.writeString(username)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordContactInfoDelegate> = object : Parcelable.Creator<RecordContactInfoDelegate> {
            override fun createFromParcel(parcel: Parcel): RecordContactInfoDelegate = RecordContactInfoDelegate(parcel.readString()!!)

            override fun newArray(size: Int): Array<RecordContactInfoDelegate?> = arrayOfNulls(size)
        }
    }
}
