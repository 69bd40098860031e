package com.meltetec.android.mcm.api.value

/** Body of POST /3.0/lists/{list_id}/merge-fields. */
data class CreateMergeFieldRequest(
    val name: String,
    val type: String
)
