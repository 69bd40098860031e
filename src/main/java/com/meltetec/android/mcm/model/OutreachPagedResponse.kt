/*
 * Holds one page of outreaches decoded by Gson from the outreaches and total_items fields, with
 * equality, hashing and text built from both.
 */
package com.meltetec.android.mcm.model

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.ui.home.master.campaigns.Outreach

class OutreachPagedResponse {

    @SerializedName("outreaches")
    var outreaches: List<Outreach>? = null
        /**
         * Only the class itself can set this list, and it stays null unless deserialization fills
         * it.
         */
        private set

    @SerializedName("total_items")
    private var totalItems: Int = 0


    /* ktlint-disable no-multi-spaces */
    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        if (other !is OutreachPagedResponse) { return false }
        val response: OutreachPagedResponse = other
        if (outreaches != response.outreaches) { return false }
        if (totalItems != response.totalItems) { return false }
        return true
    }

    override fun hashCode(): Int {
        var result = outreaches?.hashCode() ?: 0
        // Combines both fields with the usual multiplier 31, so responses that are equal under
        // equals also hash alike.
        result = 31 * result + totalItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "OutreachPagedResponse(outreaches=$outreaches, totalItems=$totalItems)"
    }
}
