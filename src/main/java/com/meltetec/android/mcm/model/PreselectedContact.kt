package com.meltetec.android.mcm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The contact a new inbox message is addressed to when it is started from the contact's page.
 */
@Parcelize
data class PreselectedContact(
    val id: String,
    val name: String?
) : Parcelable
