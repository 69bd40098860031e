/*
 * Carries an optional option route and an optional list of identity-provider options through an
 * Android Parcel. Each field is preceded by a 0/1 presence flag; the list is written as its size
 * followed by each enum's name, and CREATOR reads the values back in the same order, rebuilding
 * them with valueOf.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import android.os.Parcel
import android.os.Parcelable

import com.intuit.identity.IdentityProviderOption
import com.intuit.identity.OptionRoute

data class FederationNextStepData(
    val optionRoute: OptionRoute?,
    val options: List<IdentityProviderOption>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: a route with options [A, B] writes 1, route name, 1, 2, "A", "B"; both fields null
     * write just 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (optionRoute == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(optionRoute.name)
        }

        if (options == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            options.iterator().forEach {
                parcel.writeString(it.name)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FederationNextStepData> =
            object : Parcelable.Creator<FederationNextStepData> {
                override fun createFromParcel(parcel: Parcel): FederationNextStepData {
                    // Reads must follow the write order exactly, because a Parcel has no field
                    // names and any shift misreads every later value.
                    val optionRoute = if (parcel.readInt() == 0) null else OptionRoute.valueOf(parcel.readString()!!)

                    val options = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        val optionList = ArrayList<IdentityProviderOption>(size)
                        for(idx in 0 until size) {
                            // valueOf throws for a name that matches no IdentityProviderOption
                            // constant, so parcels must be read by code with the same enum
                            // constants.
                            optionList.add(IdentityProviderOption.valueOf(parcel.readString()!!))
                        }
                        optionList
                    }

                    return FederationNextStepData(optionRoute, options)
                }
                override fun newArray(size: Int): Array<FederationNextStepData?> {
                    return Array<FederationNextStepData?>(size) { null }
                }
            }
    }
}
