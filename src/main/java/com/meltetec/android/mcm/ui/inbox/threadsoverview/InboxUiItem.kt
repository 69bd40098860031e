package com.meltetec.android.mcm.ui.inbox.threadsoverview

import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.ThreadStatus

/**
 * Pairs the inbox info with the status filter in use. Both accessors read from inboxInfo.settings.
 */
data class InboxUiItem(
    val inboxInfo: InboxInfo,
    val statusFilter: ThreadStatus
) {

    /**
     * Returns the default from name setting of the inbox.
     */
    fun defaultFromName(): FromNameSetting = inboxInfo.settings.defaultFromNameEnum

    /**
     * Returns the from name options of the inbox.
     */
    fun fromNameOptions(): InboxInfo.Settings.FromNameOptions = inboxInfo.settings.fromNameOptions
}
