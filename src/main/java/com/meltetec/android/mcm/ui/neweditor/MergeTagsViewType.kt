/*
 * Gives each merge-tag row kind a fixed integer, with ITEM as 0 and SECTION_HEADER as 1.
 */
package com.meltetec.android.mcm.ui.neweditor

enum class MergeTagsViewType(val viewType: Int) {
    ITEM(0),
    SECTION_HEADER(1);
}
