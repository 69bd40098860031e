package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.inbox.InboxInfo

/**
 * triggered on fetching unread counts
 **/
data class InboxUnreadCounts(
    val inboxes: List<InboxInfo>
)
