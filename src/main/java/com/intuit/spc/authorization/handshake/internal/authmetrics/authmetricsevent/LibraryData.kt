/*
 * Carries the library's package name and version into each serialized event; Gson writes both
 * under their @SerializedName keys, and their values are read once when the object is built.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import com.google.gson.annotations.SerializedName
import com.intuit.identity.internal.IdentityLibrary

/** The identity library that built the event. */
internal class LibraryData {
    @SerializedName("packageName")
    private val packageName: String = IdentityLibrary.buildInfo.libraryPackageName
    @SerializedName("version")
    private val version: String = IdentityLibrary.buildInfo.libraryVersionName
}
