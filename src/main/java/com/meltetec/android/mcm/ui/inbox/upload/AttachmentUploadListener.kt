/*
 * Callback through which list rows report an attachment the user wants removed.
 */
package com.meltetec.android.mcm.ui.inbox.upload

interface AttachmentUploadListener {
    fun onDeleteClicked(uploadUiItem: AttachmentBuilder.UploadUiItem)
}
