/*
 * Implements a VerifySession for a one-time password the user reads from an authenticator app, so
 * no code is ever sent or resent. requestCode only reports how the code is entered and its length,
 * both taken from confirmationType. verifyCode hands the check to a GraphQLVerifySession built
 * from challengeOption and useClientCredentials. The class is parcelled by hand, and writeToParcel
 * and CREATOR must read and write the fields in the same order.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.sender

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.intuit.identity.IdentityClient
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.mfa.data.GoogleAuthenticatorConfirmationType
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.GraphQLVerifySession
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordResult
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifySession

internal class GoogleAuthenticatorSender(
    private val confirmationType: GoogleAuthenticatorConfirmationType,
    private val useClientCredentials: Boolean,
    private val challengeOption: ChallengeOption
) : VerifySession {

    /**
     * No request is made here; the result just carries confirmationType as the entry type and its
     * confirmationCodeLength as the expected digit count.
     */
    override suspend fun requestCode(
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ): SendOneTimePasswordResult = SendOneTimePasswordResult(confirmationType, confirmationType.confirmationCodeLength)

    /**
     * A new GraphQLVerifySession is built on each call, so this class keeps no state between
     * verification attempts.
     */
    override suspend fun verifyCode(
        identityClient: IdentityClient,
        oneTimePassword: String,
        challengeType: BaseMFATransaction.ChallengeType
    ): VerifyOneTimePasswordResult = GraphQLVerifySession(challengeOption, useClientCredentials).verifyCode(
        identityClient,
        oneTimePassword,
        challengeType
    )

    override suspend fun resendCode(identityClient: IdentityClient, challengeType: BaseMFATransaction.ChallengeType) {
        // this verification method does not allow the code to be resent.
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Write order is confirmationType, then the flag, then challengeOption; createFromParcel
        // reads them back in exactly this order, so changing one side alone misreads the parcel.
        out.writeSerializable(confirmationType)
        // The boolean is stored as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (useClientCredentials) 1 else 0)
        challengeOption.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoogleAuthenticatorSender> = object : Parcelable.Creator<GoogleAuthenticatorSender> {
            override fun createFromParcel(parcel: Parcel): GoogleAuthenticatorSender = GoogleAuthenticatorSender(
                parcel.readSerializable() as GoogleAuthenticatorConfirmationType,
                parcel.readInt() != 0,
                parcelableCreator<ChallengeOption>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<GoogleAuthenticatorSender?> = arrayOfNulls(size)
        }
    }
}
