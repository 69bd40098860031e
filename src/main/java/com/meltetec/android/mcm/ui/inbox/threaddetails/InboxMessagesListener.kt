/*
 * Listener for thread rows that adds a comment-hint request to download taps.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

interface InboxMessagesListener : AttachmentListener {
    fun showCommentHint()
}
