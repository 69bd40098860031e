/*
 * Maps the capitalized import states sent in JSON to constants; UNKNOWN has no serialized name and
 * is the value toUnknownType returns for PossiblyUnknownEnum.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.core.network.PossiblyUnknownEnum

enum class ImportStatus : PossiblyUnknownEnum<ImportStatus> {
    @SerializedName("Imported")
    IMPORTED,

    @SerializedName("Importing")
    IMPORTING,

    @SerializedName("Undone")
    UNDONE,

    @SerializedName("Undoing")
    UNDOING,

    @SerializedName("Incomplete")
    INCOMPLETE,

    UNKNOWN;

    override fun toUnknownType() = UNKNOWN
}
