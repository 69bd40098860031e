/*
 * Parcelable wrapper around a FileManagerFile that builds the display strings for one file row:
 * name, creation date with time, dimensions, size and creator.
 */
package com.meltetec.android.mcm.ui.contentstudio

import android.content.Context
import android.os.Parcelable
import com.meltetec.android.mcm.api.value.FileManagerFile
import com.meltetec.android.mcm.core.DateFormatter
import com.meltetec.android.mcm.util.formatAsFileSize
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContentStudioFileUiItem(val file: FileManagerFile) : Parcelable {
    fun fileName() = file.name

    fun createdAtLabel(context: Context): String =
        DateFormatter().plainTextStringFromDateCustomIncludeTime(
            context,
            file.createdAt,
            DateFormatter.DateFormatType.SOCIAL_REPORT_DATE,
            true
        )

    /**
     * For example, width 1080 and height 720 give "1080 x 720 px".
     */
    fun dimensionsLabel(): String = "${file.width} x ${file.height} px"

    fun sizeLabel(): String = file.size.formatAsFileSize

    fun createdByLabel(): String = file.createdBy
}
