/*
 * Bundles recipients, optional settings, trigger settings and entry point, with Gson using
 * snake_case keys for the last two.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class CreateAutomationRequest(
    val recipients: AutomationRecipients,
    val settings: AutomationSettings?,
    @SerializedName("trigger_settings") val triggerSettings: AutomationTriggerSettings,
    @SerializedName("entry_point") val entryPoint: String,
)
