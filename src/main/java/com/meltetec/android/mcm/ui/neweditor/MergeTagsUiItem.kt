/*
 * Base type for merge-tag list rows, carrying each row's MergeTagsViewType.
 */
package com.meltetec.android.mcm.ui.neweditor

abstract class MergeTagsUiItem(val mergeTagViewType: MergeTagsViewType)
