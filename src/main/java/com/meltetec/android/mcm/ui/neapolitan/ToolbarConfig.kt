/*
 * Toolbar settings for the editor, holding lists of add-block, edit-block, background and preview
 * options. The edit-block and background lists are nullable and may be absent, while the add-block
 * and preview lists are declared non-null.
 */
package com.meltetec.android.mcm.ui.neapolitan

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar

@Serializable
data class ToolbarConfig(
        @SerializedName("addBlockOptions")
        val addBlockOptions: List<AddBlockOption>,

        @SerializedName("editBlockOptions")
        val editBlockOptions: List<EditBlockOption>?,

        @SerializedName("backgroundOptions")
        val backgroundOptions: List<BackgroundOption>?,

        @SerializedName("previewOptions")
        val previewOptions: List<NeapolitanToolbar.PreviewOption>
)
