package com.meltetec.android.mcm.ui.neweditor

/** A section title row in the merge tags list. */
data class MergeTagSectionHeaderItem(
        val title: String
    ) : MergeTagsUiItem(MergeTagsViewType.SECTION_HEADER)
