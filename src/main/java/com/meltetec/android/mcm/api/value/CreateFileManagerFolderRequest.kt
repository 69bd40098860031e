package com.meltetec.android.mcm.api.value

/** Body of POST /3.0/file-manager/folders. */
data class CreateFileManagerFolderRequest(
    val name: String
)
