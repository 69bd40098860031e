/*
 * One import error: its message and the field it concerns, as parsed by Gson.
 */
package com.meltetec.android.mcm.api.value.fileimport

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

data class FileImportError(
        val message: String,
        @SerializedName("field")
        val errorType: FileImportErrorType?
) {
        /**
         * toUnknownType returns UNKNOWN, the value that stands for a type not listed here.
         */
        enum class FileImportErrorType : PossiblyUnknownEnum<FileImportErrorType> {
                @SerializedName("file_name")
                FILE_NAME,
                @SerializedName("file_type")
                FILE_TYPE,
                @SerializedName("file_size")
                FILE_SIZE,
                /**
                 * FILE_EMPTY has no SerializedName, so Gson matches it only by the exact name
                 * FILE_EMPTY.
                 */
                FILE_EMPTY,
                UNKNOWN;

                override fun toUnknownType() = UNKNOWN
        }
}
