/*
 * Holds the audience, its interest categories and the selected contact count built by
 * loadAudience, with categories null when their load failed.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.InterestCategory

data class ContactImportUiItem(
    val selectedAudience: Audience,
    val audienceInterestCategories: List<InterestCategory>?,
    val numSelectedContacts: Int
)
