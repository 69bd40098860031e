package com.meltetec.android.mcm.fcm.actions

import android.content.Context

import com.meltetec.android.mcm.api.value.MCMAccount

/**
 * The contract for one push type: the payload keys it declares, how it acts on the payload, and an
 * optional target account.
 */
interface PushNotificationAction {
    fun action(data: MutableMap<String, String>, context: Context)
    /**
     * This is used to determine which account this notification was intended for.
     */
    fun intendedAccount(data: Map<String, String>, context: Context): MCMAccount? = null
    /**
     * These are the payload keys this action declares as required.
     */
    fun requiredPayloadKeys(): Set<String>
}
