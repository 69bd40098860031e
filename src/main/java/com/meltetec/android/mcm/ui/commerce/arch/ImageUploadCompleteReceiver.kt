/*
 * Handles the upload-finished broadcast. It hides the progress indicator, then reads the result
 * and response extras. On success it passes the full-size URL on; on failure it shows a generic
 * error toast.
 */
package com.meltetec.android.mcm.ui.commerce.arch

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.meltetec.android.mcm.api.value.UploadFileResponse
import com.meltetec.android.mcm.ui.commerceproducts.R
import com.meltetec.android.mcm.ui.upload.FileUploadResult
import com.meltetec.android.uicomponents.compose.longToast

class ImageUploadCompleteReceiver(
    private val onImageProgressChange: (isProgressShowing: Boolean) -> Unit,
    private val onImageSelected: (uri: String) -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Progress is hidden first, whatever the outcome, since this broadcast ends the upload.
        onImageProgressChange.invoke(false)

        val resultSerializable =
            intent.getSerializableExtra("FileUploadActivity.Extra.UploadFileResult") as FileUploadResult

        val uploadFileResponse: UploadFileResponse? =
            intent.getParcelableExtra<UploadFileResponse?>("FileUploadActivity.Extra.UploadFileResponse")

        // Result values other than SUCCESS and FAILURE do nothing beyond hiding progress.
        when (resultSerializable) {
            FileUploadResult.SUCCESS -> {
                // A success without a response, or without a full-size URL, is treated like a
                // failure.
                uploadFileResponse?.fullSizeUrl?.let { uri ->
                    onImageSelected.invoke(uri)
                } ?: run {
                    context.longToast(R.string.image_upload_generic_error)
                }
            }

            FileUploadResult.FAILURE -> {
                context.longToast(R.string.image_upload_generic_error)
            }

            else -> {
                /* No-op */
            }
        }
    }
}
