/*
 * Segment condition that matches one email address, sent under the JSON key value.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class EmailCondition(@SerializedName("value")
                          val emailAddress: String) : SegmentCondition() {
    /**
     * These fixed properties sit in the class body, so they are left out of the data class's
     * equals, hashCode and toString.
     */
    @SerializedName("op")
    val operator = "is"
    @SerializedName("field")
    val field = "EMAIL"


    override fun conditionType() = "Email"
}
