package com.meltetec.android.mcm.data

import java.io.Serializable

/**
 * Provides partial contact information.
 */
data class PartialDeviceContact(
    val id: String,
    val displayName: String?,
    val emailAddress: String?
) : Serializable
