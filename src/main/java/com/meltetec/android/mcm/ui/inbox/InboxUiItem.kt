/*
 * Pairs inbox info with its threads for the UI and exposes the default from-name and from-name
 * options from the info's settings. Equality and hashing cover both fields.
 */
package com.meltetec.android.mcm.ui.inbox

import com.meltetec.android.mcm.api.value.inbox.FromNameSetting
import com.meltetec.android.mcm.api.value.inbox.InboxInfo
import com.meltetec.android.mcm.api.value.inbox.InboxThread

class InboxUiItem(
    private val inboxInfo: InboxInfo,
    val threads: List<InboxThread>
) {

    fun defaultFromName(): FromNameSetting = inboxInfo.settings.defaultFromNameEnum
    fun fromNameOptions(): InboxInfo.Settings.FromNameOptions = inboxInfo.settings.fromNameOptions

    /**
     * The private inboxInfo is compared as well as threads, so items whose settings alone differ
     * are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxUiItem) return false
        if (inboxInfo != other.inboxInfo) return false
        if (threads != other.threads) return false
        return true
    }

    override fun hashCode(): Int {
        // The multiplier 31 mixes the two hashes, and it uses the same fields as equals, so equal
        // items hash alike.
        var result = inboxInfo.hashCode()
        result = 31 * result + threads.hashCode()
        return result
    }

    override fun toString(): String {
        return "InboxUiItem(inboxInfo=$inboxInfo, threads=$threads)"
    }
}
