/*
 * Holds one required workflow type, which Gson maps to workflow_type.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class AutomationTriggerSettings(
    @SerializedName("workflow_type") val workflowType: String,
)
