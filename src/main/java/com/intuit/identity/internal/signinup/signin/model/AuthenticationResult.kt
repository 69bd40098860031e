/*
 * Models the two outcomes of an authentication step as a sealed Parcelable hierarchy so that
 * either one can cross a Parcel. One outcome is a finished sign-in and the other is a set of
 * challenge options to choose from. Each subclass writes its fields by hand, and its CREATOR reads
 * them back in the same order, so the write and read sequences must always be changed together.
 */
package com.intuit.identity.internal.signinup.signin.model

import android.os.Parcel
import android.os.Parcelable
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import kotlinx.parcelize.parcelableCreator

internal sealed class AuthenticationResult : Parcelable {
    
    data class Completed(
        val updatePasswordRequired: Boolean,
        val userIDPseudonym: String?,
        val scopes: List<String>?,
        val authorizationCode: String?
    ) : AuthenticationResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The boolean is stored as an int, 1 or 0, and createFromParcel turns any nonzero
            // value back into true.
            out.writeInt(if (updatePasswordRequired) 1 else 0)
            out.writeString(userIDPseudonym)
            // A null list is written as a null marker, which createStringArrayList reads back as
            // null rather than as an empty list.
            out.writeStringList(scopes)
            out.writeString(authorizationCode)
        }
        
        companion object CREATOR : Parcelable.Creator<Completed> {
            override fun createFromParcel(parcel: Parcel) = Completed(
                updatePasswordRequired = parcel.readInt() != 0,
                userIDPseudonym = parcel.readString(),
                scopes = parcel.createStringArrayList(),
                authorizationCode = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Completed>(size)
        }
    }

    data class ChallengesAvailable(
        val challengeOptions: List<ChallengeOption>,
        val scopes: List<String>?,
        val authorizationCode: String?
    ): AuthenticationResult() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The count goes first so the reader knows how many options follow, and each option is
            // written inline with no type tag.
            out.writeInt(challengeOptions.size)
            challengeOptions.forEach{ it.writeToParcel(out, flags) }
            out.writeStringList(scopes)
            out.writeString(authorizationCode)
        }

        companion object CREATOR : Parcelable.Creator<ChallengesAvailable> {
            override fun createFromParcel(parcel: Parcel): ChallengesAvailable {
                val optionSize = parcel.readInt()
                val challengeOptions: MutableList<ChallengeOption> = ArrayList(optionSize)
                // Options are read back with the ChallengeOption creator, so every element must
                // have been written by ChallengeOption's own writeToParcel; with a count of 0 the
                // list stays empty.
                repeat(optionSize) { challengeOptions.add(parcelableCreator<ChallengeOption>().createFromParcel(parcel)) }
                val scopes = parcel.createStringArrayList()
                val authorizationCode = parcel.readString()
                return ChallengesAvailable(challengeOptions, scopes, authorizationCode)
            }

            override fun newArray(size: Int) = arrayOfNulls<ChallengesAvailable>(size)
        }
    }
    
}
