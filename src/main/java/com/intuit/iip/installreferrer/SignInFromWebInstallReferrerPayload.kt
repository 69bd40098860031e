/*
 * Holds the sign-in-from-web install referrer values that Gson reads from JSON, and can be passed
 * between Android components as a Parcelable.
 */
package com.intuit.iip.installreferrer

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Each SerializedName key must match the referrer JSON exactly; the parser keeps this payload only
 * when identityCommand equals sign-in-from-web.
 */
@Parcelize
data class SignInFromWebInstallReferrerPayload(
    @SerializedName("identity_command")
    val identityCommand: String,
    @SerializedName("user_id_pseudonym")
    val userIdPseudonym: String,
    @SerializedName("referrer_click_timestamp")
    val referrerClickTimestamp: String,
) : InstallReferrerPayload(), Parcelable
