/*
 * Holds a contact's postal details and implements java.io.Serializable; only state and zip are
 * mutable and get normalized on creation.
 */
package com.meltetec.android.mcm.api.value

import java.io.Serializable

data class ListContactInfo(
    val address1: String? = null,
    val address2: String? = null,
    val company: String? = null,
    val city: String? = null,
    var state: String? = "",
    var zip: String? = "",
    val country: String? = null
) : Serializable {
    /**
     * Replaces a null state or zip with an empty string, so neither is null right after
     * construction, even when null is passed explicitly.
     */
    init {
        zip = if (zip != null) zip else ""
        state = if (state != null) state else ""
    }
}
