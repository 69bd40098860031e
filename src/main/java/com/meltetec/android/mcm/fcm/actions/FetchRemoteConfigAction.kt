/*
 * Handles a push with no required keys by setting the remote config synchronizer's cache staleness
 * flag to true; no notification is posted.
 */
package com.meltetec.android.mcm.fcm.actions

import android.content.Context

internal class FetchRemoteConfigAction : BaseNotificationAction() {
    override fun action(data: MutableMap<String, String>, context: Context) {
        getFirebaseRemoteConfigSynchronizer(context).setCacheStaleness(true)
    }

    override fun requiredPayloadKeys(): Set<String> = emptySet()

    companion object
}
