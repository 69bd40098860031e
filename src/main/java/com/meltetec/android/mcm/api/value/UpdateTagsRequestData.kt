/*
 * One tag entry holding status text, a name and an optional id.
 */
package com.meltetec.android.mcm.api.value

data class UpdateTagsRequestData(
        val status: String,
        val name: String,
        val id: String?
)
