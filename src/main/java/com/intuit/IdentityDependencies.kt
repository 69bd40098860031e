/*
 * Parcelable source of an identity client and users controller, passable between Android
 * components.
 */
package com.intuit

import android.os.Parcelable
import com.intuit.identity.IdentityClient
import com.intuit.identity.UsersController

interface IdentityDependencies : Parcelable {
    val identityClient: IdentityClient
    val usersController: UsersController
}
