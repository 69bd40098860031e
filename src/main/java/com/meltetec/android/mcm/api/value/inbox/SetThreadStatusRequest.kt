/*
 * Request body carrying the single new status for a thread.
 */
package com.meltetec.android.mcm.api.value.inbox

data class SetThreadStatusRequest(val status: ThreadStatus)
