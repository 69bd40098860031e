/*
 * Callback that a row uses to report a tap on an attachment's download button.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails

interface AttachmentListener {
    fun onDownloadClicked(attachment: AttachmentUiItem)
}
