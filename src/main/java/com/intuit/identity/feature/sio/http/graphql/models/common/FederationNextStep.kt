/*
 * Holds the federation next-step type and an optional list of identity-provider options, usable
 * both as a kotlinx.serialization model and as an Android Parcelable. writeToParcel writes the
 * type's enum name, then a 0/1 null flag, then the list size and each option through the option's
 * own writeToParcel; CREATOR reads back in exactly that order, so both sides must change together.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("federationNextStep")
data class FederationNextStep(
    internal val federationNextStepType: SignInFederationNextStepType,
    val identityProviderOptions: List<IdentityProviderOptions>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: two options produce the type name, 1, 2, then one name string per option; a null
     * list produces only the type name and 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(federationNextStepType.name)
        if (identityProviderOptions == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1); // true
            parcel.writeInt(identityProviderOptions.size); // size of the list
            identityProviderOptions.iterator().forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FederationNextStep> =
            object : Parcelable.Creator<FederationNextStep> {
                override fun createFromParcel(parcel: Parcel): FederationNextStep {
                    // valueOf throws if the stored name is no longer a constant, and the non-null
                    // assertion throws if no string was written.
                    val nextStepType = SignInFederationNextStepType.valueOf(parcel.readString()!!)
                    val optionsAreNull = parcel.readInt()
                    val options = if (optionsAreNull == 0)
                        null
                    else {
                        val size = parcel.readInt()
                        val optionsList = ArrayList<IdentityProviderOptions>(size)
                        for(idx in 0 until size) {
                            // Each element is read with IdentityProviderOptions.CREATOR, which
                            // consumes exactly the one string that option's writeToParcel wrote.
                            optionsList.add(IdentityProviderOptions.CREATOR.createFromParcel(parcel))
                        }
                        optionsList
                    }

                    return FederationNextStep(nextStepType, options)
                }

                override fun newArray(size: Int): Array<FederationNextStep?> {
                    return Array<FederationNextStep?>(size) { null }
                }
            }
    }
}
