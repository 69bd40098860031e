/*
 * Background settings that Gson parses from the web editor's backgroundEdit payload; the JSON key
 * "image" fills doesImageExist.
 */
package com.meltetec.android.mcm.ui.neapolitan

import com.google.gson.annotations.SerializedName
import com.meltetec.android.uicomponents.toolbars.NeapolitanToolbar

data class BackgroundEditOptions(
        val color: String,

        @SerializedName("image")
        val doesImageExist: Boolean,

        val imageFill: NeapolitanToolbar.FillType
)
