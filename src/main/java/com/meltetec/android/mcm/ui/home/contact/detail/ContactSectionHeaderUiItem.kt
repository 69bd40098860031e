/*
 * Describes one section header row in the contact detail list: which section it is and whether its
 * button is shown. Each section type supplies a title string resource and, for TAGS and NOTES
 * only, a button title resource.
 */
package com.meltetec.android.mcm.ui.home.contact.detail

import androidx.annotation.StringRes
import com.meltetec.android.mcm.ui.home.detail.contact.R

data class ContactSectionHeaderUiItem(
    val sectionHeaderType: SectionHeaderType,
    val showButton: Boolean
) {
    /**
     * buttonTitleResId stays null for sections that define no button label.
     */
    enum class SectionHeaderType(@StringRes val titleResId: Int,
                                 @StringRes val buttonTitleResId: Int? = null) {
        DETAILS(R.string.contact_detail_section_details),
        ACTIVITY(R.string.activity_title),
        TAGS(R.string.tags_title, R.string.tags_manage),
        VIP(com.meltetec.android.uicomponents.R.string.vip),
        NOTES(R.string.contact_detail_section_notes, R.string.contact_detail_add),
        INTERESTS(R.string.contact_detail_section_interest_groups)
    }
}
