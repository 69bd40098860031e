package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Class to schedule a social post
 */
data class SocialPostScheduleRequest(
    @SerializedName("schedule_time") val scheduleTime: String
) : Serializable
