/*
 * Parcelable account name, API key and data center, passed between Android components.
 */
package com.meltetec.android.mcm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountApiCredentials(
    val accountName: String,
    val apiKey: String,
    val dataCenter: String
) : Parcelable
