/*
 * Shows the upload progress indicator whenever its broadcast arrives, whatever the intent carries;
 * ImageUploadListeners registers it for the file-fetched action.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ImageUploadProgressReceiver(
    private val onImageProgressChange: (isProgressShowing: Boolean) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        onImageProgressChange.invoke(true)
    }
}
