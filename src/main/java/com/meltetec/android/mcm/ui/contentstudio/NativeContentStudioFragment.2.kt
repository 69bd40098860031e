package com.meltetec.android.mcm.ui.contentstudio

import android.content.Context

import com.meltetec.android.mcm.api.value.ContentStudioFolder
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider

/**
 * Each folder becomes a two-line cell whose primary text is the folder name.
 */
fun List<ContentStudioFolder>.asTwoLineCellResources(): ArrayList<TwoLineCellResourceProvider> {
    return map { folder ->
        object : TwoLineCellResourceProvider {
            override fun primaryTextString(context: Context, textArgs: Array<String>?): String? =
                folder.name
            // A folder without an id gets -1; this field carries the folder id, not a string
            // resource.
            override val primaryTextResId: Int = folder.id ?: -1
        }
    }
        .toCollection(ArrayList())
}
