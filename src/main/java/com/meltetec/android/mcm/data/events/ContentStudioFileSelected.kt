/*
 * The file may be null, so receivers must handle an event that carries no file.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.FileManagerFile

data class ContentStudioFileSelected(
    val file: FileManagerFile?
)
