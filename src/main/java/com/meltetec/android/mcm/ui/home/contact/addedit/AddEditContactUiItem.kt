/*
 * Collects optional load results and builds each sub-item only when its required arguments are
 * non-null, leaving it null otherwise. For example, passing only audiences gives a
 * selectAudienceUiItem, with both other items null and hasForm() returning false.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse
import com.meltetec.android.mcm.api.value.Tag

class AddEditContactUiItem(
    audiences: List<Audience>? = null,
    mergeFields: List<ListMergeFieldsResponse.MergeField>? = null,
    interestCategories: List<InterestCategory>? = null,
    defaultEmail: String? = null,
    interestDefaults: Map<String, Boolean>? = null,
    vip: Boolean? = null,
    tags: List<Tag>? = null
) {
    val selectAudienceUiItem = audiences?.let { SelectAudienceUiItem(audiences) }
    val addEditContactFormUiItem = if (mergeFields != null && interestCategories != null) {
        AddEditContactFormUiItem(
            mergeFields,
            interestCategories
        )
    } else null
    /**
     * interestDefaults and tags may stay null here; only defaultEmail and vip are required.
     */
    val editContactUiItem = if (defaultEmail != null && vip != null) {
        EditContactUiItem(
            defaultEmail,
            interestDefaults,
            vip,
            tags
        )
    } else null

    fun hasForm(): Boolean {
        return addEditContactFormUiItem != null
    }
}
