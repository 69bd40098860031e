package com.meltetec.android.mcm.ui.home.detail.campaign.preflight

/**
 * UI model interface for a checklist item
 */
interface PreflightChecklistUiItem {
    fun headingText() : String
    fun detailsText() : String
    fun editable() : Boolean
    /**
     * Null means the row hides its learn-more button.
     */
    fun kbArticle() : KbArticle?
}
