/*
 * Wraps one federation next-step option type, serializable by kotlinx.serialization and by Android
 * Parcel, where it is stored as just the enum constant's name.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class IdentityProviderOptions(
    internal val identityProviderOptionType: SignInFederationNextStepOption
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only one string is written, which FederationNextStep's reader relies on when it reads list
     * elements back to back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identityProviderOptionType.name)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<IdentityProviderOptions> =
            object : Parcelable.Creator<IdentityProviderOptions> {
                override fun createFromParcel(parcel: Parcel): IdentityProviderOptions {
                    // A name that no longer matches a constant makes valueOf throw, failing the
                    // whole parcel read.
                    val nextStepType = SignInFederationNextStepOption.valueOf(parcel.readString()!!)

                    return IdentityProviderOptions(nextStepType)
                }

                override fun newArray(size: Int): Array<IdentityProviderOptions?> {
                    return Array<IdentityProviderOptions?>(size) { null }
                }
            }
    }
}
