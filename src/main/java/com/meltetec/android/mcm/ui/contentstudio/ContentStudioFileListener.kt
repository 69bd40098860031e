package com.meltetec.android.mcm.ui.contentstudio

/**
 * Click handler for content studio file items
 */
interface ContentStudioFileListener {
    /**
     * The position comes from bindingAdapterPosition, read when the row is tapped.
     */
    fun onFileClicked(file: ContentStudioFileUiItem, adapterPosition: Int)
    fun onFileLongClicked(file: ContentStudioFileUiItem, adapterPosition: Int)
}
