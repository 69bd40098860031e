/*
 * Wraps an AutomationDelay as the single delay field of a request body.
 */
package com.meltetec.android.mcm.api.value

data class UpdateAutomationDelayRequest(val delay: AutomationDelay)
