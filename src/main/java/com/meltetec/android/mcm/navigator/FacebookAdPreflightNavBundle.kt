/*
 * Two requirement flags plus string details, Serializable so they fit in a Bundle.
 */
package com.meltetec.android.mcm.navigator

import java.io.Serializable

data class FacebookAdPreflightNavBundle(
    val needsTOS: Boolean,
    val needsCVV: Boolean,
    val amountOwed: String,
    val duration: String,
    val startDate: String?,
    val outreachId: String,
    val status: String
) : Serializable
