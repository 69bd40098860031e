/*
 * A merge-tag list row of view type ITEM, pairing a title with its tag string.
 */
package com.meltetec.android.mcm.ui.neweditor

data class MergeTagCellItem(
        val title: String,
        val mergeTag: String
    ) : MergeTagsUiItem(MergeTagsViewType.ITEM)
