/*
 * Pairs a loaded audience with its merge fields as one value; both default to null.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.creation.subscribe

import com.meltetec.android.mcm.api.value.Audience
import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse

class SubscribeAddEditUiItem(
    val audience: Audience? = null,
    val mergeTags: List<ListMergeFieldsResponse.MergeField>? = null
)
