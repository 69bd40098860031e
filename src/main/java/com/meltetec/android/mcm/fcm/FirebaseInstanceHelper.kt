/*
 * Open wrapper that forwards preference syncing to MCMFirebaseInstanceIDService using the held
 * Context.
 */
package com.meltetec.android.mcm.fcm

import android.content.Context

open class FirebaseInstanceHelper(val context: Context) {
    open fun syncPrefsToServer(register: Boolean) {
        MCMFirebaseInstanceIDService.syncPrefsToServer(context, register)
    }
}
