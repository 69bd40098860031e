package com.meltetec.android.mcm.ui.upload

import com.meltetec.android.mcm.navigator.FileUploadEntryPoint

/**
 * Local broadcast actions of an upload, one pair per entry point, so only the screen that started
 * the upload hears about it.
 */
internal class FileUploadConstants {
    companion object {
        fun getFileFetchedIntentAction(entryPoint: FileUploadEntryPoint): String =
            "FileUploadService.Action.FileFetched.${entryPoint.name}"

        fun getUploadFinishedIntentAction(entryPoint: FileUploadEntryPoint): String =
            "FileUploadService.Action.UploadFinished.${entryPoint.name}"
    }
}
