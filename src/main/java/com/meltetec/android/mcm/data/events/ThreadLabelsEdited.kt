/*
 * Holds an optional label list; omitting it yields null, not empty.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.inbox.InboxThread

data class ThreadLabelsEdited(
    val labels: List<InboxThread.ThreadLabel>? = null
)
