/*
 * Gson target for the content source change payload, with value equality over source and
 * showFolderOption.
 */
package com.meltetec.android.mcm.ui.contentstudio

import com.google.gson.annotations.SerializedName

class SelectContentSourceResponse {

    lateinit var source : String

    /**
     * The JSON key differs from the property name, while source uses its own name as its key.
     */
    @SerializedName("show_folder_option")
    var showFolderOption : Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectContentSourceResponse) return false
        if (source != other.source) return false
        if (showFolderOption != other.showFolderOption) return false
        return true
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        // Example: a source hash of h with showFolderOption true gives 31 * h + 1.
        result = 31 * result + if (showFolderOption) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SelectContentSourceResponse(source=$source, showFolderOption=$showFolderOption)"
    }
}
