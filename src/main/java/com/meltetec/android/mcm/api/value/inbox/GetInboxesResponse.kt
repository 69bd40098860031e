/*
 * Gson target for a response body holding a list of InboxInfo entries.
 */
package com.meltetec.android.mcm.api.value.inbox

data class GetInboxesResponse (
    val inboxes : List<InboxInfo>
)
