/*
 * Wraps an AppToken as IdentityDependencies that can cross a Parcel. Only the token is written,
 * and reading a Parcel rebuilds the wrapper from it, so the identity client and users controller
 * are recreated from the token on the receiving side. The client is built lazily once per
 * instance, while a new users controller is built on every read of that property.
 */
package com.intuit

import android.os.Parcel
import android.os.Parcelable
import com.intuit.identity.AppToken
import com.intuit.identity.IdentityClient
import com.intuit.identity.UsersController
import com.intuit.identity.getIdentityClient
import com.intuit.identity.internal.AppTokenDependencies
import com.intuit.identity.internal.IdentityLibrary

internal data class AppTokenIdentityDependencies(private val appToken: AppToken) : IdentityDependencies {

    private val appTokenDependencies: AppTokenDependencies by lazy {
        IdentityLibrary.getAppTokenDependencies(appToken)
    }

    override val identityClient: IdentityClient by lazy {
        getIdentityClient(appToken)
    }

    override val usersController: UsersController
        get() {
            return UsersController(appToken)
        }

    class Creator : Parcelable.Creator<AppTokenIdentityDependencies> {
        override fun createFromParcel(parcel: Parcel): AppTokenIdentityDependencies {
            // Reads exactly what writeToParcel writes, so both sides must keep the same layout.
            return AppTokenIdentityDependencies(AppToken.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AppTokenIdentityDependencies?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppTokenIdentityDependencies> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        appToken.writeToParcel(parcel, flags)
    }
}
