/*
 * Data class wrapping one merge field, with value-based equality and copy.
 */
package com.meltetec.android.mcm.data.events

import com.meltetec.android.mcm.api.value.ListMergeFieldsResponse

data class MergeFieldCreated(
    val mergeField: ListMergeFieldsResponse.MergeField
)
