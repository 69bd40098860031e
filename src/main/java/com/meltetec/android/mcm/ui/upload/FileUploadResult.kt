package com.meltetec.android.mcm.ui.upload

/** How an upload ended, sent with the upload-finished broadcast. */
enum class FileUploadResult {
    SUCCESS,
    FAILURE,
    CANCEL
}
