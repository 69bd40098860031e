/*
 * Common contract that activity, comment and message items fulfil for the thread detail list.
 * Being sealed, it can only be implemented within this package and module.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

import android.content.Context

import org.joda.time.DateTime

sealed interface ThreadItem {
    fun isHtml(): Boolean
    fun fromName(context: Context): String
    fun body(): CharSequence
    fun avatarUrl(): String?
    fun timestamp(): DateTime?
    fun timestampString(context: Context): String
    fun attachments(): List<AttachmentUiItem>
}
