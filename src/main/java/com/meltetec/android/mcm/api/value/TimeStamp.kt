/*
 * One dated count in a series, where the JSON key val maps to count.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class TimeStamp(
        val date: DateTime,
        @SerializedName("val")
        val count: Int
)
