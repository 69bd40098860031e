/*
 * Wraps a thread with its message items and supplies the contact name and subject, each falling
 * back to a string resource when missing.
 */
package com.meltetec.android.mcm.ui.inbox

import android.content.Context
import com.meltetec.android.mcm.api.value.inbox.InboxThread

data class ThreadDetailsUiItem(private val thread: InboxThread, val messages: List<ThreadMessageUiItem>) {
    fun contactName(context: Context): String {
        val contactName = thread.contact?.fullName
        // A blank name such as "  " counts as missing.
        return if (contactName.isNullOrBlank()) context.getString(R.string.inbox_unknown_contact) else contactName
    }

    fun subject(context: Context): String {
        val subject = thread.subject
        return if (subject.isNullOrBlank()) context.getString(R.string.inbox_no_subject) else subject
    }
}
