/*
 * Pairs the merge fields and interest categories needed to build the add/edit form;
 * AddEditContactUiItem creates it only when both lists are present.
 */
package com.meltetec.android.mcm.ui.home.contact.addedit

import com.meltetec.android.mcm.api.value.InterestCategory
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse

class AddEditContactFormUiItem(
    val mergeFields: List<ListMergeFieldsResponse.MergeField>,
    val interestCategories: List<InterestCategory>
)
