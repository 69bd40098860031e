/*
 * Describes the host app at construction from the context's package manager and the current
 * process, together with a caller-supplied offering id.
 */
package com.intuit.spc.authorization.handshake.internal.authmetrics.authmetricsevent

import android.content.Context
import android.os.Process

import com.google.gson.annotations.SerializedName
import com.intuit.identity.compat.getPackageInfoCompat

internal class HostAppData(context: Context, offeringId: String) {
    @SerializedName("offeringId")
    private val offeringId: String
    @SerializedName("name")
    private val name: String
    @SerializedName("version")
    private val version: String
    @SerializedName("packageName")
    private val packageName: String
    @SerializedName("processId")
    private val processId: Int
    @SerializedName("minSdkVersion")
    private val minSdkVersion: Int

    init {
        this.offeringId = offeringId
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfoCompat(packageName)
        // Name is the app label as the user sees it, not the package name.
        name = context.applicationInfo.loadLabel(context.packageManager).toString()
        // Null values become fixed placeholders, "Unknown" for strings and -1 for the min SDK, so
        // every field is non-null in the JSON.
        version = packageInfo.versionName ?: "Unknown"

        this.packageName = packageInfo.packageName ?: "Unknown"
        processId = Process.myPid()
        minSdkVersion = packageInfo.applicationInfo?.minSdkVersion ?: -1
    }

}
