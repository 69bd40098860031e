/*
 * Pairs a thread id with the ThreadStatus it changed to.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.inbox.ThreadStatus

data class InboxThreadStatusChanged(
    val threadId: String,
    val newStatus: ThreadStatus
)
