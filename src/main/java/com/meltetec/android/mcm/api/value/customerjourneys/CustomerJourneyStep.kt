/*
 * Describes one journey step as parsed by Gson; stepType is nullable because Gson yields null for
 * a step_type string that no StepType constant names.
 */
package com.meltetec.android.mcm.api.value.customerjourneys

import com.google.gson.annotations.SerializedName

data class CustomerJourneyStep(
    val id: String,
    @SerializedName("step_type") val stepType: StepType?,
    @SerializedName("display_text") val displayText: String,
    @SerializedName("display_subtext") val displaySubtext: String?,
    @SerializedName("action_settings") val actionSettings: ActionStep.Settings? = null,
    @SerializedName("action_details") val actionDetails: ActionStep.Details? = null,
    val stats: Stats
) {
    /**
     * Per-step counts: items queued at this step and items completed.
     */
    data class Stats (
        @SerializedName("queue_count") val queueCount: Int,
        val completed: Int
    )
}
