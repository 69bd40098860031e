package com.meltetec.android.mcm.ui.upload

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One picked file on its way to the file manager: its name and content uri, the Base64 data once
 * read, and the content studio folder chosen for it.
 */
@Parcelize
data class FileToUpload(
    val name: String,
    val uri: Uri,
    val encodedFileData: String? = null,
    val folderId: Int? = null,
) : Parcelable
